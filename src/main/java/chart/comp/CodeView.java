/*
 * Holds a stock code. setCode ignores null; otherwise applyCode stores the code as given and
 * passes its ChartUtil.normalizeCode form to ChartUtil.getReferenceCodeName.
 */
package chart.comp;

import android.content.Context;
import android.view.View;

import app.chart.util.ChartUtil;

public class CodeView extends View {
	String code;

	public CodeView(Context context) {
		super(context);
	}

	public void applyCode(Object inst, String xcode) {
		code = xcode;
		String code2 = ChartUtil.normalizeCode(code);
		ChartUtil.getReferenceCodeName(code2);

	}
	public void setCode(String xcode) {
		if(xcode != null)
			applyCode(this, xcode);
	}

}
