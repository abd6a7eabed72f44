/*
 * Two callbacks, each receiving the text entered in a dialog's field.
 */
package com.valnodor.widget.DialogFragment;

public interface DialogListenner {
    void queDingUserNameListenner(String etString);

    void queDingInViteCodeListenner(String etString);

}
