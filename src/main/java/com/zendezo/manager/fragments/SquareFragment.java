/*
 * Shows one field's number, type choices, fee mode and costs as a form and turns that form back
 * into a Square. init reads the "Square" and "Arena" arguments and fills the inputs. It wires each
 * dropdown through bindChoice, which writes the chosen id into the shared picked array, and
 * showFeeMode then swaps the single-cost input and the span list according to picked[4]. Spans
 * collect in spanFees through chained begin, end and cost dialogs. Modify runs buildSquare, which
 * validates the form and writes into the held square, and sendSquare posts it; delete posts only
 * after a confirmation dialog.
 */
package com.zendezo.manager.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendezo.manager.R;
import com.zendezo.manager.activities.ArenaManagerActivity;
import com.zendezo.manager.activities.UsingTimeActivity;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.Global;
import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.model.SpanFee;
import com.zendezo.manager.model.Square;
import com.zendezo.manager.model.ZendezoRes;
import com.zendezo.manager.model.request.CreateSquareRequest;
import com.zendezo.manager.utils.DialogUtils;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ToastUtil;
import com.zendezo.manager.widget.ZendezoDropdown;
import com.zendezo.manager.widget.ZendezoEditItemView;

import io.nothing.widget.NAlertDialog;
import io.nothing.widget.NListAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The form of one field (Square). As a tab of ArenaManagerActivity (arguments "Square" and "Arena")
 * it shows the field and modifies or deletes it; without "Square" it is the empty form that
 * CreateBallSquareActivity reads through buildSquare().
 */
public class SquareFragment extends ZendezoFragment {

    /**
     * Inputs of the form; init dereferences all of them, so they must be bound before it runs.
     */
    ZendezoEditItemView noEdittext;
    ZendezoDropdown ftypeDropdown;
    ZendezoDropdown grassDropdown;
    ZendezoDropdown mmodeDropdown;
    ZendezoDropdown envDropdown;
    ZendezoDropdown feeModeDropdown;
    ZendezoEditItemView costEdittext;
    ZendezoDropdown spanFeeDropdown;
    Button modifyButton;
    Button deleteButton;

    /**
     * The field passed in the arguments, or null for the empty create form; buildSquare edits this
     * same object, so what sendSquare sends carries the edits.
     */
    private Square square;
    /**
     * Read from the arguments and used only for its id when sending.
     */
    private Arena arena;
    /**
     * Chosen ids of ftype, grass, mmode, env and fee_mode, in this order.
     */
    private String[] picked;
    /**
     * Spans being edited; starts with the field's own span_fee entries and is handed by reference
     * to the Square that buildSquare returns.
     */
    private List<SpanFee> spanFees = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_square;
    }

    @Override
    protected void init() {
        // getArguments() must be set; a missing "Square" leaves square null and puts the form into
        // create mode below.
        square = (Square) getArguments().getSerializable("Square");
        arena = (Arena) getArguments().getSerializable("Arena");
        // A blank Square is displayed when none was passed, so the setters below never dereference
        // null while square itself stays null.
        Square shown = square == null ? new Square() : square;
        Global global = PreferencesUtils.getGlobal();

        noEdittext.setText(shown.no);
        costEdittext.setText(shown.cost);
        if (shown.span_fee != null) {
            spanFees.addAll(shown.span_fee);
        }
        showSpanFees();
        // The order must match the index given to each bindChoice call and the reads in
        // buildSquare and showFeeMode; a null fee_mode becomes UNIFICATION, so a new form starts
        // in single-cost mode.
        picked = new String[]{shown.ftype, shown.grass, shown.mmode, shown.env,
                shown.fee_mode == null ? Square.UNIFICATION : shown.fee_mode};
        // Names and ids come from the same Global list in the same order, so a dialog position
        // maps to the id at that position.
        bindChoice(ftypeDropdown, Global.toArray(global.ftype), ids(global.ftype), 0, R.string.square_ftype);
        bindChoice(grassDropdown, Global.toArray(global.grass), ids(global.grass), 1, R.string.square_grass);
        bindChoice(mmodeDropdown, Global.toArray(global.mmode), ids(global.mmode), 2, R.string.square_mmode);
        bindChoice(envDropdown, Global.toArray(global.env), ids(global.env), 3, R.string.square_env);
        bindChoice(feeModeDropdown, getResources().getStringArray(R.array.fee_modes),
                new String[]{Square.UNIFICATION, Square.TIMESHARING}, 4, R.string.square_fee_mode);
        // Called after all bindings so the first visibility follows the stored or default fee
        // mode.
        showFeeMode();

        // A span is added by picking its begin hour, its end hour and then its hourly cost; a long
        // press clears the spans.
        spanFeeDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds one new SpanFee, which joins spanFees only when the cost dialog
                // confirms, so leaving the chain midway changes nothing.
                final SpanFee fee = new SpanFee();
                // The end dialog is built first so that the begin dialog's listener can open it.
                final NListAlertDialog endDialog = new NListAlertDialog(activity, UsingTimeActivity.TIME_OPTIONS, R.string.time_picker_end);
                endDialog.setOnItemClickListener(new NAlertDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogInterface d, int which) {
                        fee.end = String.valueOf(which);
                        DialogUtils.showEditDialog(activity, getString(R.string.square_cost), new DialogUtils.DialogEditComfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // Spans are appended in the order entered; nothing here sorts them
                                // or checks them for overlap.
                                fee.cost = text;
                                spanFees.add(fee);
                                showSpanFees();
                            }

                            @Override
                            public boolean shouldDismiss() {
                                return true;
                            }
                        });
                    }
                });
                NListAlertDialog beginDialog = new NListAlertDialog(activity, UsingTimeActivity.TIME_OPTIONS, R.string.label_start_time);
                beginDialog.setOnItemClickListener(new NAlertDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogInterface d, int which) {
                        // The position in TIME_OPTIONS is the hour.
                        fee.begin = String.valueOf(which);
                        endDialog.show();
                    }
                });
                beginDialog.show();
            }
        });
        spanFeeDropdown.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Clearing is the only way to remove a span; returning true consumes the long
                // press so no click follows it.
                spanFees.clear();
                showSpanFees();
                return true;
            }
        });

        // Create mode: with no field to modify or delete, both buttons are hidden and their
        // listeners are never set.
        if (square == null) {
            modifyButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            return;
        }
        modifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // buildSquare returns null after its own toast, so invalid input sends nothing;
                // new_no carries the edited number so the reload can reselect it.
                Square modified = buildSquare();
                if (modified != null) {
                    sendSquare(CreateSquareRequest.REQ_TYPE_MODIFY, modified.new_no);
                }
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the positive button sends; it passes a null number, so the reload selects
                // the first field.
                new MaterialDialog.Builder(activity).title(R.string.square_delete)
                        .content("删除后该场地的资料无法恢复，您确定要删除吗？").positiveText(R.string.confirm)
                        .negativeText(R.string.cancel).callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                sendSquare(CreateSquareRequest.REQ_TYPE_DEL, null);
                            }
                        }).show();
            }
        });
    }

    /**
     * Ids in list order, parallel to Global.toArray of the same list; an empty list gives an empty
     * array.
     */
    private static String[] ids(List<ZendezoRes> resList) {
        String[] ids = new String[resList.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = resList.get(i).id;
        }
        return ids;
    }

    /**
     * Shows the name of picked[index] and lets a tap choose another entry of names/ids.
     */
    private void bindChoice(final ZendezoDropdown dropdown, final String[] names, final String[] ids, final int index, int titleId) {
        // pos is -1 when picked[index] is null or not among ids, and the dropdown then keeps its
        // layout text.
        int pos = Arrays.asList(ids).indexOf(picked[index]);
        if (pos >= 0) {
            dropdown.setText(names[pos]);
        }
        // The dialog is built once per dropdown and reused on every tap.
        final NListAlertDialog dialog = new NListAlertDialog(activity, names, titleId);
        dialog.setOnItemClickListener(new NAlertDialog.OnItemClickListener() {
            @Override
            public void onItemClick(DialogInterface d, int which) {
                picked[index] = ids[which];
                dropdown.setText(names[which]);
                // Rechecked after every choice, not only fee-mode ones, because all dropdowns
                // share this listener code.
                showFeeMode();
            }
        });
        dropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
            }
        });
    }

    /**
     * One cost for all hours, or a cost per time span.
     */
    private void showFeeMode() {
        // Any value other than UNIFICATION, TIMESHARING included, shows the span list.
        boolean unified = Square.UNIFICATION.equals(picked[4]);
        costEdittext.setVisibility(unified ? View.VISIBLE : View.GONE);
        spanFeeDropdown.setVisibility(unified ? View.GONE : View.VISIBLE);
    }

    private void showSpanFees() {
        // Each span prints as begin-end:cost plus a space, e.g. begin 9, end 12, cost 80 gives
        // "9-12:80 "; an empty list clears the text.
        StringBuilder text = new StringBuilder();
        for (SpanFee fee : spanFees) {
            text.append(fee.begin).append('-').append(fee.end).append(':').append(fee.cost).append(' ');
        }
        spanFeeDropdown.setText(text.toString());
    }

    /**
     * Returns null after a toast when the number, or the cost for the chosen fee mode, is missing.
     * A shown field keeps its "no" and takes the edited number as new_no.
     */
    public Square buildSquare() {
        // Checks run in order: the number first, then the cost input in single-cost mode or the
        // span list in span mode; only the first failure is toasted.
        String no = noEdittext.getText();
        boolean unified = Square.UNIFICATION.equals(picked[4]);
        if (TextUtils.isEmpty(no)) {
            ToastUtil.getInstance().showResource(R.string.error_square_no);
            return null;
        } else if (unified && TextUtils.isEmpty(costEdittext.getText())) {
            ToastUtil.getInstance().showResource(R.string.error_square_cost);
            return null;
        } else if (!unified && spanFees.isEmpty()) {
            ToastUtil.getInstance().showResource(R.string.error_square_span_fee);
            return null;
        }

        Square result;
        if (square == null) {
            result = new Square();
            result.no = no;
        } else {
            // An existing field is changed in place and keeps its no, and this same object is what
            // sendSquare sends.
            result = square;
            result.new_no = no;
        }
        result.ftype = picked[0];
        result.grass = picked[1];
        result.mmode = picked[2];
        result.env = picked[3];
        result.fee_mode = picked[4];
        // cost and span_fee are both set whichever fee mode is chosen; spanFees is shared, so
        // later edits in the form also change the returned Square's list.
        result.cost = costEdittext.getText();
        result.span_fee = spanFees;
        return result;
    }

    /**
     * Sends the shown field with reqtype, then reloads the manager's tabs through its add-square
     * result, which reselects the field numbered no (the first one when no is null).
     */
    private void sendSquare(String reqtype, final String no) {
        // The request carries square, not buildSquare's result; for a shown field these are the
        // same object.
        CreateSquareRequest request = new CreateSquareRequest();
        request.user = PreferencesUtils.getUser();
        request.sign = PreferencesUtils.getSign();
        request.arenaid = arena.id;
        request.reqtype = reqtype;
        request.sub_field = square;

        activity.showLoading();
        HttpApi.getInstance().createSubfield(activity, new ZendezoNothingResponse<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult result) {
                // activity must be an ArenaManagerActivity here, since the success path casts to
                // it and drives its result handler directly with the number as the "no" extra.
                activity.hideLoading();
                ToastUtil.getInstance().showResource(R.string.save_success);
                ((ArenaManagerActivity) activity).onActivityResult(107, Activity.RESULT_OK, new Intent().putExtra("no", no));
            }
        }, request);
    }
}
