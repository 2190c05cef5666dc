/* Stand-in for the uni-app host (no registry serves it): only what the plug-in calls and the host's own part. */
package io.dcloud.feature.uniapp.ui.action;

/** What the page's markup gives a component; the plug-in's components only hand it on. */
public class AbsComponentData {
}
