package app.chart.base;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import app.chart.util.ChartUtil;

class IndicatorApplyListener implements OnClickListener {
	
	final ChartSettingsDialog owner;
	
	private final int[] buttonIds;
	IndicatorApplyListener(ChartSettingsDialog owner, int[] buttonIds){
		this.owner = owner;
		this.buttonIds = buttonIds;
	}
	
	/**
	 * Flips this button, then reads all three option buttons. A row or column input that is not an
	 * integer leaves that count as it was.
	 */
	@Override
	public void onClick(View view) {
		if(view.isSelected()){
			view.setSelected(false);
		}else{
			view.setSelected(true);
		}
		ChartUtil.rowCount = count(owner.rowCountInput, ChartUtil.rowCount);
		ChartUtil.columnCount = count(owner.columnCountInput, ChartUtil.columnCount);
		
		// 버튼 선택 상태를 1(선택) / -1(해제) 값으로 반영
		Button btn = null;
		// Assumes buttonIds has at least three entries. Indexes 0, 1 and 2 map to tickCount,
		// valueIndex and tickIndex, each 1 when selected and -1 when not.
		for(int i = 0 ; i < 3 ; i++){
			btn = (Button)owner.dialogView.findViewById(buttonIds[i]);			
			if(i  == 0){
				if(btn.isSelected()){
					ChartUtil.tickCount = 1;
				}else{
					ChartUtil.tickCount = -1;
				}
			}
			else if(i == 1){
				if(btn.isSelected()){
					ChartUtil.valueIndex = 1;
				}else{
					ChartUtil.valueIndex = -1;
				}
			}else{
				if(btn.isSelected()){
					ChartUtil.tickIndex = 1;
				}else{
					ChartUtil.tickIndex = -1;
				}
			}
		}
		// Settings are applied only after all static values have been written.
		ChartUtil.chartManager.chartView.applySettings();
	}

	/** The number in the field, or current where it holds none. */
	static int count(EditText field, int current) {
		try {
			return Integer.parseInt(field.getText().toString());
		} catch (NumberFormatException e) {
			return current;
		}
	}
}
