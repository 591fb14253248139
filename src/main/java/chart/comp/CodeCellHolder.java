/*
 * Caches the name and code TextViews of one list row. Each one is looked up by id in root on first
 * use, and the result is reused after that.
 */
package chart.comp;

import android.view.View;
import android.widget.TextView;

import app.chart.IdResources;

class CodeCellHolder { 

	final CodeHelperView owner;
    View root = null;  
    private TextView nameView = null;
    private TextView codeView = null;
    
    CodeCellHolder(CodeHelperView holder, View row) {
        this.owner = holder;
        this.root = row;  
    }
	
    TextView getNameView() {
        // findViewById runs only while the cached field is null, so a row whose layout lacks the
        // id repeats the lookup on every call.
        if (this.nameView == null) {
        	this.nameView = (TextView) root.findViewById(IdResources.fcte_TextViewA01);
        }
        return(this.nameView);
    }

    TextView getCodeView() {
        if (this.codeView == null) {
        	this.codeView = (TextView) root.findViewById(IdResources.fcte_TextViewA02);
        }
        return(this.codeView);
    }
}
