/*
 * Stand-in for Alerter (com.tapadoo.alerter), which no registry serves: told when a banner hides.
 */
package com.tapadoo.alerter;

public interface OnHideAlertListener {
    void onHide();
}
