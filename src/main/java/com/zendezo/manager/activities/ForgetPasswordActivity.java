/*
 * Sets a new password for the User passed in the intent under "user". onCreate reads that user,
 * then bindListeners wires the toggle and the Done button. Done checks the typed text (non-empty,
 * at least six characters), then writes type "0" and the new password into the user object and
 * sends a ForgetPasswordRequest. On success it toasts and starts LoginActivity through
 * ActivityUtils.
 */
package com.zendezo.manager.activities;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zendezo.manager.R;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.model.User;
import com.zendezo.manager.model.request.ForgetPasswordRequest;
import com.zendezo.manager.utils.ToastUtil;

import io.nothing.utils.ActivityUtils;

public class ForgetPasswordActivity extends BaseIndicatorActivity {

    EditText edittextForget;
    ImageView btnForget;
    Button btnDone;

    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        // As with any extras lookup, absent extras or a missing "user" key would surface as a null
        // dereference when Done is pressed, or earlier.
        user = (User)getIntent().getExtras().getSerializable("user");

        bindListeners();
    }

    /**
     * Starts false and flips on every toggle click, choosing which of the two input types is
     * applied next.
     */
    boolean passwordVisible = false;
    private void bindListeners() {
        // Toggle password visibility while keeping the cursor position
        btnForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before setInputType so the caret can be restored afterwards.
                int cursorPosition = edittextForget.getSelectionStart();
                if (!passwordVisible) {
                    passwordVisible = true;
                    edittextForget.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    passwordVisible = false;
                    edittextForget.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                edittextForget.setSelection(cursorPosition);
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = edittextForget.getText().toString();
                // Empty text and short text get different toasts. For example, "abc" (length 3)
                // gets the too-short toast, while "abcdef" (length 6) is accepted.
                if (password.length() == 0) {
                    ToastUtil.getInstance().showResource(R.string.toast_password_empty);
                } else if (password.length() < 6) {
                    ToastUtil.getInstance().showResource(R.string.toast_password_characters_too_short);
                } else {
                    // Changes the user object from the intent directly; that same object becomes
                    // the request's user.
                    user.type = "0";
                    user.newpwd = password;

                    ForgetPasswordRequest request = new ForgetPasswordRequest();
                    request.user = user;
                    // No loading indicator is shown in this flow, unlike the other screens.
                    HttpApi.getInstance().resetPassword(ForgetPasswordActivity.this, new ZendezoNothingResponse<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult result) {
                            ToastUtil.getInstance().showResource(R.string.toast_operation_done);
                            // Only the success path navigates, leaving this screen for
                            // LoginActivity with the arguments given here.
                            ActivityUtils.startActivityWithTaskFlags(ForgetPasswordActivity.this,
                                    LoginActivity.class, 103, null, true, true);
                        }
                    }, request);
                }
            }
        });
    }
}
