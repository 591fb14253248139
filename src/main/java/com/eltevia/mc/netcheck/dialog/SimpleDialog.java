/*
 * Builds an AlertDialog or ProgressDialog from one mode value and reports every button press or
 * cancel as a single integer to a DialogCloseListener. Callers set the mode, title, message, items
 * and listener, then call show, which builds a fresh platform dialog from those fields each time.
 * The static helpers do all of this in one call. The instance registers itself as the click,
 * cancel and sometimes dismiss listener, so onClick and onCancel turn platform events into the
 * codes.
 */
package com.eltevia.mc.netcheck.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.eltevia.mc.util.DebugLog;

public class SimpleDialog implements DialogInterface.OnCancelListener,
        DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    /** 로그 TAG **/
    private static final String TAG = SimpleDialog.class.getSimpleName();
    /** 팝업 Dialog 종류 **/
    public static final int SIMPLE_OK = 100;
    /**
     * Mode codes read by buildDialog and onClick; any other value builds no dialog, and show then
     * returns null.
     */
    public static final int SIMPLE_YESNO = 101;
    public static final int SIMPLE_LIST_DIALOG = 102;
    public static final int SIMPLE_SINGLE_CHOICE = 103;
    /**
     * Progress mode has no buttons and no case in onClick, so it can only report a cancel, as -1.
     */
    public static final int SIMPLE_PROGRESS = 105;
    /**
     * Owner of the built dialog, needed by AlertDialog.Builder and ProgressDialog.
     */
    Activity activity;
    int mode;

    String title;
    String message;
    String positiveLabel = null;
    String negativeLabel = null;
    String[] items;
    /**
     * Index preselected in single-choice mode; the default of -1 leaves no item checked.
     */
    int checkedItem = -1;
    /**
     * The platform dialog from the latest show call; each show replaces it with a new one.
     */
    Dialog dialog;
    /**
     * Attached only to yes/no dialogs, in buildYesNoDialog.
     */
    PopupDismissListener dismissListener;
    /** Popup OnClose Callback **/
    DialogCloseListener closeListener;

    public SimpleDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * ProgressDialog 생성
     *
     * @return ProgressDialog 객체
     */
    public static ProgressDialog createProgressDialog(Context context,
                                                      String message, int max) {
        // The dialog cannot be cancelled, so only code can close it, and max sets the full scale;
        // callers such as StartMessageCallback then set the progress and dismiss it themselves.
        ProgressDialog dlg = new ProgressDialog(context);

        dlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        dlg.setMessage(message);
        dlg.setCancelable(false);

        dlg.setMax(max);

        return dlg;
    }

    /**
     * [SIMPLE_OK] 유형 Popup 생성 팝업이 나오고 대기 하지않습니다.
     */
    public static SimpleDialog showOkDialog(Activity activity, String title,
                                           String message, DialogCloseListener closeListener) {
        // Pressing OK reports 0; a back-press cancel reports -1.
        SimpleDialog dialog = new SimpleDialog(activity);
        dialog.setMode(SIMPLE_OK);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCloseListener(closeListener);
        return dialog.show();
    }

    /**
     * [SIMPLE_LIST_DIALOG]유형 Popup으로 Item List를 선택하도록 화면에 보여줍니다. 선택하면 화면에서
     * 사라지고 선택 결과를 콜백 합니다.
     *
     * @param activity      Popup을 보여줄 Activity
     * @param title         Popup 제목
     * @param items         Popup에 보여줄 String[] Array
     * @param closeListener Popup OnClose Callback
     * @return 보여준 Popup, Dialog 생성에 실패하면 null
     */
    public static SimpleDialog showListDialog(Activity activity, String title,
                                             String[] items, DialogCloseListener closeListener) {
        // Tapping an item reports its index; AlertDialog list items close the dialog on their own.
        SimpleDialog dialog = new SimpleDialog(activity);
        dialog.setMode(SIMPLE_LIST_DIALOG);
        dialog.setTitle(title);
        dialog.setItems(items);
        dialog.setCloseListener(closeListener);
        return dialog.show();
    }

    /**
     * [SIMPLE_YESNO]유형
     */
    public static SimpleDialog showYesNoDialog(Activity activity, String title,
                                              String message, DialogCloseListener closeListner) {

        // Positive reports 1, negative reports 0 and cancel reports -1; these helpers never set
        // labels, so the default labels are used.
        SimpleDialog dialog = new SimpleDialog(activity);
        dialog.setMode(SIMPLE_YESNO);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCloseListener(closeListner);
        return dialog.show();
    }

    /**
     * Resetting dialog to null first means an unknown mode leaves nothing for show to display.
     */
    private void buildDialog() {
        dialog = null;
        switch (mode) {
            case SIMPLE_OK:
                dialog = buildOkDialog();
                break;
            case SIMPLE_YESNO:
                dialog = buildYesNoDialog();
                break;
            case SIMPLE_LIST_DIALOG:
                dialog = buildListDialog();
                break;
            case SIMPLE_SINGLE_CHOICE:
                dialog = buildSingleChoiceDialog();
                break;
            case SIMPLE_PROGRESS:
                dialog = buildProgressDialog();
                break;
        }

    }

    /**
     * Unlike the AlertDialog modes, this one also registers the instance as the dismiss listener,
     * which only logs.
     */
    private Dialog buildProgressDialog() {
        ProgressDialog dialog = new ProgressDialog(activity);

        dialog.setTitle(getTitle());
        dialog.setMessage(getMessage());

        dialog.setOnDismissListener(this);
        dialog.setOnCancelListener(this);
        return dialog;
    }

    private Dialog buildOkDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(getTitle());
        dialog.setMessage(getMessage());
        dialog.setPositiveButton("확인", this);
        dialog.setOnCancelListener(this);
        return dialog.create();
    }

    private Dialog buildListDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(getTitle());
        // Items with a click listener: which is the tapped index.
        dialog.setItems(getItems(), this);
        dialog.setOnCancelListener(this);
        return dialog.create();
    }

    private Dialog buildSingleChoiceDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(getTitle());
        // Single-choice rows do not close the dialog when tapped, which is why onClick dismisses
        // it explicitly.
        dialog.setSingleChoiceItems(getItems(), getCheckedItem(), this);
        dialog.setOnCancelListener(this);
        return dialog.create();
    }

    private Dialog buildYesNoDialog() {
        // Labels set through setPositiveLabel or setNegativeLabel before show replace the
        // defaults.
        String positive = (getPositiveLabel() != null) ? getPositiveLabel() : "확인";
        String negative = (getNegativeLabel() != null) ? getNegativeLabel() : "취소";

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(getTitle());
        dialog.setMessage(getMessage());
        dialog.setPositiveButton(positive, this);
        dialog.setNegativeButton(negative, this);
        dialog.setOnCancelListener(this);

        AlertDialog popupDialog = dialog.create();
        // The dismiss listener goes on the created dialog, because none is given to the builder.
        popupDialog.setOnDismissListener(dismissListener);
        return popupDialog;
    }

    public String getPositiveLabel() {
        return positiveLabel;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCloseListener(DialogCloseListener closeListner) {
        this.closeListener = closeListner;
    }

    public void setPositiveLabel(String label) {
        this.positiveLabel = label;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public String getNegativeLabel() {
        return negativeLabel;
    }

    public void setNegativeLabel(String label) {
        this.negativeLabel = label;
    }

    /**
     * Popup을 화면에 보여줍니다.
     *
     * @return 이 Popup, Dialog 생성에 실패하면 null
     */
    public SimpleDialog show() {
        // Building before the null check means a dialog from an earlier show is never shown again.
        buildDialog();

        DebugLog.debugTagged(TAG, "show()");
        if (dialog == null) {
            DebugLog.debugTagged(TAG, "dialog is null");
            return null;
        }
        dialog.show();
        return this;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public String getMessage() {
        return message;
    }

    public String[] getItems() {
        return items;
    }

    public int getCheckedItem() {
        return checkedItem;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DebugLog.debugTagged(TAG, "onCancel ");
        if (this.closeListener != null) {
            this.closeListener.OnClose(-1);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DebugLog.debugTagged(TAG, "onClick " + which);
        // Without a listener, clicks are ignored, although list and button dialogs still close on
        // their own.
        if (this.closeListener == null) {
            return;
        }

        switch (this.mode) {
            // Reports the index and then closes, since single-choice rows keep the dialog open.
            case SimpleDialog.SIMPLE_SINGLE_CHOICE:
                this.closeListener.OnClose(which);
                dialog.dismiss();
                break;
            case SimpleDialog.SIMPLE_LIST_DIALOG:
                this.closeListener.OnClose(which);
                break;
            case SimpleDialog.SIMPLE_YESNO:
                // which is BUTTON_POSITIVE (-1) or BUTTON_NEGATIVE (-2); these are mapped to 1 and
                // 0, so callers never see the raw constants.
                this.closeListener.OnClose(which == DialogInterface.BUTTON_POSITIVE ? 1 : 0);
                break;

            case SimpleDialog.SIMPLE_OK:
                // The single OK button always reports 0.
                this.closeListener.OnClose(0);
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface arg0) {

        DebugLog.debugTagged(TAG, "onDismiss ");

    }
}
