/*
 * Collects free-text feedback and sends it to the server. The options menu supplies a submit item,
 * and selecting it runs submitFeedback. That method reads contentEditText and rejects empty input
 * with a toast. Otherwise it builds a SendFeedbackRequest with the stored user and sign, shows
 * loading and sends it. On success it toasts a confirmation, hides loading and finishes the
 * activity.
 */
package com.zendezo.manager.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import com.zendezo.manager.R;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.model.request.SendFeedbackRequest;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ToastUtil;

import io.nothing.utils.ActivityUtils;

public class FeedbackActivity extends BaseIndicatorActivity {

    EditText contentEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        initViews();
    }

    private void initViews() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_feedback, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                ActivityUtils.finishActivity(this);
                break;

            // This raw integer item id is the one that triggers submitFeedback; every selection
            // still reaches the superclass call.
            case 2131558888:
                submitFeedback();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void submitFeedback() {
        String text = contentEditText.getText().toString();
        // TextUtils.isEmpty is true for null or zero length only, so text made only of spaces
        // passes and is sent.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.getInstance().showResource(R.string.toast_feedback_empty);
        }
        else {
            SendFeedbackRequest request = new SendFeedbackRequest();
            request.sign = PreferencesUtils.getSign();
            request.user = PreferencesUtils.getUser();
            request.text = text;

            // Loading is hidden only in onSuccess, after the confirmation toast.
            showLoading();
            HttpApi.getInstance().sendFeedback(FeedbackActivity.this, new ZendezoNothingResponse<ResponseResult>() {
                @Override
                public void onSuccess(ResponseResult result) {
                    ToastUtil.getInstance().showResource(R.string.toast_feedback_ok);
                    hideLoading();
                    ActivityUtils.finishActivity(FeedbackActivity.this);
                }
            }, request);
        }
    }
}
