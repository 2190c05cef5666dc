/* Stand-in for the uni-app host (no registry serves it): only what the plug-in calls and the host's own part. */
package io.dcloud.feature.uniapp.ui.component;

/** A component's parent on the page. */
public class AbsVContainer {
}
