/*
 * Lists the operators of the arena stored in preferences and lets the user add or remove them.
 * onCreate sets the layout, then runs initViews, then loadManagers, because the load callback
 * fills the adapter that initViews creates. The add dialog looks up a mobile number once its text
 * is 11 characters long and keeps it in inputMobile. The dialog's OK button sends that number with
 * cmd "1", and tapping a row offers a delete that sends the row's mobile number with cmd "2". A
 * successful add or remove reloads the list from the server.
 */
package com.zendezo.manager.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.makeramen.RoundedImageView;
import com.zendezo.manager.R;
import com.zendezo.manager.adapter.ManagerAdapter;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.Manager;
import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.model.request.ArenaRichInfoRequest;
import com.zendezo.manager.model.request.ModifyManagerRequest;
import com.zendezo.manager.model.request.UserInfoRequest;
import com.zendezo.manager.model.response.ManagerListResponse;
import com.zendezo.manager.model.response.UserInfoResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ToastUtil;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.picasso.Picasso;

import butterknife.InjectView;
import io.nothing.http.Result;
import io.nothing.widget.NAlertDialog;
import io.nothing.widget.NListAlertDialog;

/**
 * 管理员管理
 */
public class ManagerActivity extends BaseIndicatorActivity {

    /**
     * Shows the name of the stored arena, set in initViews.
     */
    @InjectView(R.id.arenaNameTextView) TextView arenaNameTextView;

    @InjectView(R.id.listview) ListView listview;

    /**
     * Opens the add-operator dialog; initViews hides it when the stored arena's is_owner is "0".
     */
    @InjectView(R.id.btnAdd) LinearLayout btnAdd;

    /**
     * Created once in initViews; each list load replaces its items and sets it on the list again.
     */
    ManagerAdapter adapter;

    /**
     * Holds the mobile number the OK button submits. It is cleared each time the add dialog opens
     * and on every edit of the number, and set only when a lookup for an 11-character entry
     * returns while the entry still shows that number, whether or not a user was found.
     */
    String inputMobile;

    /**
     * initViews must run before loadManagers so the adapter and list exist when the load callback
     * uses them.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager);
        initViews();
        loadManagers();
    }

    /**
     * Requests the arena's operators, signed with the stored sign and user, with the loading
     * indicator shown until the reply. Runs at start and again after each successful add or
     * remove, so the list shows the server's state after a change.
     */
    final void loadManagers() {
        final ArenaRichInfoRequest request = new ArenaRichInfoRequest();
        request.sign = PreferencesUtils.getSign();
        request.user = PreferencesUtils.getUser();
        request.arenaid = PreferencesUtils.getArena().id;
        showLoading();
        HttpApi.getInstance().getArenaOpers(new ZendezoNothingResponse<ManagerListResponse>() {
            // Setting the adapter again makes the list view rebuild all its rows from the new
            // items.
            public void showManagers(ManagerListResponse result) {
                hideLoading();
                adapter.setItems(result.data);
                listview.setAdapter(adapter);
            }

            @Override public void onSuccess(ManagerListResponse rs) {
                showManagers(rs);
            }
        }, request);
    }

    /**
     * Fills the arena name and creates the adapter, then attaches the add-button and row-tap
     * handlers. With no stored arena, the name stays unset and the add button stays visible.
     */
    private void initViews() {
        Arena arena = PreferencesUtils.getArena();
        if (arena != null) {
            arenaNameTextView.setText(arena.name);
            // Only the exact string "0" hides the button; a null or any other value leaves it
            // visible.
            if ("0".equals(arena.is_owner)) {
                btnAdd.setVisibility(View.GONE);
            }
        }
        adapter = new ManagerAdapter(this);
        listview.setAdapter(adapter);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Cleared so that a number from an earlier dialog can't be submitted before this
                // dialog's own lookup returns.
                inputMobile = null;
                // The dialog is built but not yet shown, so the children of its custom view can be
                // found and wired below before show is called.
                MaterialDialog dialog = new MaterialDialog.Builder(ManagerActivity.this).title(R.string.MANAGER_add)
                        .customView(R.layout.dialog_add_manager, true)
                        .positiveText(R.string.DO_ok)
                        .negativeText(R.string.DO_cancel)
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                // An empty inputMobile means no lookup of the number shown has
                                // finished yet, so the user is shown the input hint instead.
                                if (!TextUtils.isEmpty(inputMobile)) {
                                    final ModifyManagerRequest request = new ModifyManagerRequest();
                                    request.sign = PreferencesUtils.getSign();
                                    request.user = PreferencesUtils.getUser();
                                    request.arenaid = PreferencesUtils.getArena().id;
                                    // cmd "1" adds inputMobile as an operator; the row-delete path
                                    // sends "2" for the same request type.
                                    request.cmd = "1";
                                    request.operator = inputMobile;
                                    showLoading();
                                    HttpApi.getInstance().setArenaOperator(ManagerActivity.this, new ZendezoNothingResponse<ResponseResult>() {
                                        public void onAddSuccess(ResponseResult result) {
                                            // Reloading also ends the loading state begun above,
                                            // because loadManagers shows the indicator again and
                                            // its callback hides it.
                                            loadManagers();
                                        }

                                        @Override public void onSuccess(ResponseResult result) {
                                            onAddSuccess(result);
                                        }
                                    }, request);
                                } else {
                                    ToastUtil.getInstance().showResource(R.string.MANAGER_input_mobile_hint);
                                }
                            }
                        })
                        .build();
                // Looked up once per dialog and captured by the text watcher and its lookup
                // callbacks.
                final MaterialEditText inputEditText = (MaterialEditText) dialog.findViewById(R.id.mobileEditText);
                final LinearLayout loadingLayout = (LinearLayout) dialog.findViewById(R.id.loadingLayout);
                final LinearLayout resultLayout = (LinearLayout) dialog.findViewById(R.id.resultLayout);
                final RoundedImageView avatarView = (RoundedImageView) dialog.findViewById(R.id.avatarView);
                final TextView nicknameView = (TextView) dialog.findViewById(R.id.nicknameView);
                final LinearLayout noUserFoundLayout = (LinearLayout) dialog.findViewById(R.id.noUserFoundLayout);

                inputEditText.addTextChangedListener(new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override public void afterTextChanged(final Editable mobileText) {
                        // A lookup fires each time the text is exactly 11 characters long. Typing
                        // the 11th digit sends one request. Deleting back to 10 characters sends
                        // none and only hides the not-found panel. Any edit drops the number of an
                        // earlier lookup.
                        inputMobile = null;
                        if (mobileText.toString().length() == 11) {
                            // The spinner replaces any earlier result while this lookup runs.
                            loadingLayout.setVisibility(View.VISIBLE);
                            resultLayout.setVisibility(View.GONE);
                            UserInfoRequest request = new UserInfoRequest();
                            request.sign = PreferencesUtils.getSign();
                            request.user = PreferencesUtils.getUser();
                            // The looked-up number is kept in the request so each callback can
                            // compare it with the text shown when the reply arrives.
                            request.target = mobileText.toString();
                            HttpApi.getInstance().getUserRichInfo(new ZendezoNothingResponse<UserInfoResponse>() {
                                public void showUserInfo(UserInfoResponse result) {
                                    loadingLayout.setVisibility(View.GONE);
                                    resultLayout.setVisibility(View.VISIBLE);
                                    // An empty avatar skips Picasso, so the image view keeps
                                    // whatever it showed before.
                                    if (!TextUtils.isEmpty(result.data.avatar)) {
                                        Picasso.with(ManagerActivity.this).load(result.data.avatar).into(avatarView);
                                    }
                                    nicknameView.setText(result.data.nickname);
                                    // Set only after the lookup succeeds, and only while the entry
                                    // still shows the number looked up, so that is the one
                                    // submitted.
                                    if (request.target.equals(mobileText.toString())) {
                                        inputMobile = mobileText.toString();
                                    }
                                }

                                // Runs for every failed lookup, not only a missing user, and still
                                // sets inputMobile, so OK then submits a number that matched no
                                // user.
                                public void showUserNotFound(UserInfoResponse result) {
                                    loadingLayout.setVisibility(View.GONE);
                                    resultLayout.setVisibility(View.GONE);
                                    noUserFoundLayout.setVisibility(View.VISIBLE);
                                    if (request.target.equals(mobileText.toString())) {
                                        inputMobile = mobileText.toString();
                                    }
                                }

                                @Override public void onFailure(UserInfoResponse rs) {
                                    showUserNotFound(rs);
                                }

                                @Override public void onSuccess(UserInfoResponse rs) {
                                    showUserInfo(rs);
                                }
                            }, request);
                        } else {
                            // The result panel of a found user is left visible here; only the next
                            // 11-character lookup hides it.
                            if (noUserFoundLayout.getVisibility() == View.VISIBLE) {
                                noUserFoundLayout.setVisibility(View.GONE);
                            }
                        }

                    }
                });

                dialog.show();
            }
        });

        // A row tap opens a one-item action list whose only item, delete, removes that row's
        // operator. The item index is not checked because there is just one item.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read at tap time and captured, so the request names this row's operator even if
                // the list reloads before the choice.
                final Manager manager = (Manager) adapter.getItem(position);
                NListAlertDialog dialog = new NListAlertDialog(ManagerActivity.this, new String[]{"删除"}, "操作");
                dialog.setOnItemClickListener(new NAlertDialog.OnItemClickListener() {
                    @Override public void onItemClick(DialogInterface dialogInterface, int i) {
                        final ModifyManagerRequest request = new ModifyManagerRequest();
                        request.sign = PreferencesUtils.getSign();
                        request.user = PreferencesUtils.getUser();
                        request.arenaid = PreferencesUtils.getArena().id;
                        // cmd "2" removes the operator named by the row's mobile_no.
                        request.cmd = "2";
                        request.operator = manager.mobile_no;
                        showLoading();
                        HttpApi.getInstance().setArenaOperator(ManagerActivity.this, new ZendezoNothingResponse<ResponseResult>() {
                            public void onRemoveSuccess(ResponseResult result) {
                                // The reload shows the list without the removed operator and hides
                                // the loading indicator shown above.
                                loadManagers();
                            }

                            @Override public void onSuccess(ResponseResult result) {
                                onRemoveSuccess(result);
                            }
                        }, request);
                    }
                });
                dialog.show();
            }
        });
    }

}
