/*
 * The single callback a SimpleDialog uses to report how it closed; its onClick and onCancel
 * produce the codes documented on OnClose.
 */
package com.eltevia.mc.netcheck.dialog;

public interface DialogCloseListener {
    /**
     * 팝업의 버튼이 눌렸을때 dialog가 닫힐 때 반응
     *
     * @param result 선택 위치 (여러 타입에 따라 입력되는 값이 다름) <br>
     *               &#42;SIMPLE_SINGLE_CHOICE, SIMPLE_LIST_DIALOG Type의 Popup인
     *               경우 :  items의 인덱스 <br>
     *               &#42;SIMPLE_YESNO Type인 경우 : showYesNoDialog() 1, 0 넘어옴. <br>
     *               (SIMPLE_OK <== 0), (SIMPLE_YESNO <== 1, 0), 취소 시 -1.
     */
    void OnClose(int result);
}
