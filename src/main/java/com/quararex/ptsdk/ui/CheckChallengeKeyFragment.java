/*
 * Shows a login step that asks the user for the security answer to a challenge code passed in the
 * fragment arguments. onCreateView inflates the layout by resource name through ResourceHelper,
 * fills the prompt from the challengeCode argument and wires every control to onClick. onClick
 * dispatches by view: submit passes the trimmed entry to LoginManager.dynamicLogin, close removes
 * this fragment, back pops the back stack, and register and forget open web pages in a browser.
 */
package com.quararex.ptsdk.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quararex.mcommon.util.ResourceHelper;
import com.quararex.ptsdk.app.DialogFragment;
import com.quararex.ptsdk.service.ServiceApi;
import com.quararex.ptsdk.utils.ScreenOrientationUtil;

//密保挑战码验证页面
public class CheckChallengeKeyFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = CheckChallengeKeyFragment.class.getSimpleName();

    ImageView close_fragment;
    ImageView back_fragment;

    TextView prompt;
    EditText secret;
    Button clear_secret;
    TextView do_submit;

    TextView register;
    TextView forget;

    /**
     * Runs updateUiWithValidateData on every character change in the answer field.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateUiWithValidateData();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style value 2 is passed as is to the base DialogFragment, with the theme looked up by
        // name.
        setStyle(2,
                ResourceHelper.getId(getActivity(), "R.style.PTSDKDialogTheme"));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(
                ResourceHelper.getId(getActivity(), "R.layout.ptsdk_fragment_check_challenge_key"),
                container,
                false);

        close_fragment = (ImageView) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.fragment_close"));
        back_fragment = (ImageView) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.fragment_back"));
        prompt = (TextView) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.promptTextView"));
        secret = (EditText) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.secretEditText"));
        clear_secret = (Button) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.button_clear_secret"));
        do_submit = (TextView) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.submitTextView"));
        register = (TextView) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.register"));
        forget = (TextView) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.forget"));

        // The arguments bundle must be set before the view is created; the code is formatted into
        // the prompt string, whose HTML markup Html.fromHtml then renders.
        String challengeCode = getArguments().getString("challengeCode");

        Spanned text = Html.fromHtml(String.format(getResources().getString(ResourceHelper.getId(getActivity(), "R.string.ptsdk_challenge_key_notify")), challengeCode));

        prompt.setText(text);

        close_fragment.setOnClickListener(this);//关闭Fragment
        back_fragment.setOnClickListener(this);
        secret.addTextChangedListener(mTextWatcher);//输入框输入内容有变化注册监听事件
        clear_secret.setOnClickListener(this);//清除密保内容
        do_submit.setOnClickListener(this);//登录提交事件
        register.setOnClickListener(this);
        forget.setOnClickListener(this);

        // Only landscape and reverse-landscape orientations also put the challenge code into the
        // input hint, with a colour selector for the hint text; portrait leaves the hint
        // unchanged.
        if ( ScreenOrientationUtil.getScreenOrientation(getActivity()) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || ScreenOrientationUtil.getScreenOrientation(getActivity()) == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            secret.setHint(String.format(getResources().getString(ResourceHelper.getId(getActivity(), "R.string.ptsdk_hint_challenge_key")), challengeCode));
            secret.setHintTextColor(getResources().getColorStateList(ResourceHelper.getId(getActivity(), "R.drawable.ptsdk_hint_color_selector")));
        }
        return view;
    }

    private void closeFragment() {
        // Removes this fragment without touching the back stack, unlike the back button, which
        // pops the last back-stack entry immediately.
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void onClick(View v) {
        if (v.equals(register)) {
            Uri uri = Uri.parse(String.format(
                    "http://register.gameportal.example/register/index?appId=%s&pageType=mini",
                    ServiceApi.getAppId()));
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (v.equals(forget)) {
            Uri uri = Uri.parse("http://safe.gameportal.example");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (v.equals(close_fragment)) {
            closeFragment();
        } else if (v.equals(back_fragment)) {
            getFragmentManager().popBackStackImmediate();
        } else if (v.equals(clear_secret)) {//清除密保内容
            // Clearing the text also fires the text watcher.
            secret.setText("");
        } else if (v.equals(do_submit)) {
            // Leading and trailing spaces are trimmed, so ' 8231 ' is submitted as '8231'; empty
            // input is not blocked here.
            LoginManager.dynamicLogin(1, secret.getText().toString().trim());
        }

    }

    private void updateUiWithValidateData() {
    }
}
