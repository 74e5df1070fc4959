/*
 * Applies a successful activation-setting response to ShakeFragment. It stores the returned
 * setting on the fragment, fills the title, rule link, hint and purchase button from it, and then
 * registers shake detection again. A response with a nonzero ReturnCode or a null ReturnObject
 * only shows the server Message, and a null response changes nothing once the dialog has been
 * dismissed.
 */
package com.nornetia.fo.discover;

import android.view.View;

import com.nornetia.fo.discover.model.BaseActivationSetting;
import com.quararex.dna.model2.BaseModel;

class ActivationSettingSuccessListener implements com.android.volley.Response.Listener<BaseModel<BaseActivationSetting>> {

    final ShakeFragment fragment;

    ActivationSettingSuccessListener(ShakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseModel<BaseActivationSetting> result) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
        if (result != null) {
            // ReturnCode 0 is the only value treated as success. The setting is stored before the
            // views read it, and RuleClickListener, showPurchaseConfirm and the buy and draw
            // requests later read it from the fragment.
            if (result.ReturnCode == 0 && result.ReturnObject != null) {
                fragment.activationSetting = result.ReturnObject;
                if (fragment.titleView != null) {
                    fragment.titleView.setVisibility(View.VISIBLE);
                    fragment.titleView.setText(fragment.activationSetting.Title);
                }
                if (fragment.activationSetting.IsShowRule) {
                    if (fragment.rightText != null) {
                        fragment.rightText.setVisibility(View.VISIBLE);
                    } else {
                        fragment.rightText.setVisibility(View.GONE);
                    }
                }
                fragment.hintText.setText(fragment.activationSetting.DrawText);
                // A BuyScore of zero or below hides the purchase button, so no buy confirmation
                // can be opened from it.
                if (fragment.activationSetting.BuyScore > 0) {
                    fragment.purchaseButton.setVisibility(View.VISIBLE);
                    fragment.purchaseButton
                            .setText(fragment.activationSetting.BuyBtnText);
                } else {
                    fragment.purchaseButton.setVisibility(View.GONE);
                }
                fragment.startShaking();
            } else {
                fragment.hintText.setText(result.Message);
            }
        }

    }

}
