/*
 * Shows seven built-in sample stocks through OneClickAdapter, fills two spinners with the same
 * category names and reads a one-click list from an XML address. The XML is read on the calling
 * thread during onCreate, after the list adapter is set, so the spinners and the button are set up
 * only once that read returns or fails.
 */
package drfn.chart.ui;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.eltevia.mc.net.UrlConstants;

import app.chart.IdResources;
import app.chart.LayoutRes;

public class OneClickActivity extends ListActivity implements View.OnClickListener {

	/**
	 * The sample rows handed to OneClickAdapter, which reads them by position.
	 */
	ArrayList stocks;
	ByteUtil adapter;

	@Override
	public void onClick(View arg0) {
	}

	public void onDataReceived(String trcode, byte[] data, int len) {
	}

	public void onDataError(String trcode, byte[] data, int len) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.find_frame_b);
        adapter = new ByteUtil(this);
        
		stocks = new ArrayList();
		
        StockItem item1 = new StockItem(1, "097780", "에스맥", "12,550", "4.58", "1,234,567");
        StockItem item2 = new StockItem(1, "030790", "동양시스템스", "1,440", "4.73", "1,234,567");
        StockItem item3 = new StockItem(1, "095910", "에스에너지", "14,900", "1.71", "1,234,567");
        StockItem item4 = new StockItem(1, "054620", "AP시스템", "8,840", "1.84", "1,234,567");
        StockItem item5 = new StockItem(1, "041520", "이라이콤", "10,350", "-0.96", "1,234,567");
        StockItem item6 = new StockItem(1, "009150", "삼성전기", "125,500", "-0.40", "1,234,567");
        StockItem item7 = new StockItem(1, "068270", "셀트리온", "32,250", "0.78", "1,234,567");
        
        stocks.add(item1);
        stocks.add(item2);
        stocks.add(item3);
        stocks.add(item4);
        stocks.add(item5);
        stocks.add(item6);
        stocks.add(item7);
        
        setListAdapter (new OneClickAdapter(this, this, stocks));
        
        loadOneClickList();
        
        // 첫번째 스피너
        Spinner spinner = (Spinner) findViewById(IdResources.ffb_spinner1);
        // categories is static, so it is filled at class load even though it is declared below
        // onCreate.
        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, categories);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        
        // 두번째 스피너
        spinner = (Spinner) findViewById(IdResources.ffb_spinner2);
        // Each spinner gets its own adapter over the same array.
        spinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, categories);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        
        Button button = (Button) findViewById(IdResources.ffb_Button01);
        button.setOnClickListener(this);

	}
	
   /**
    * Labels shown by both spinners, in this order.
    */
   private static final String[] categories = {
       	"급변종목",
       	"순위종목",
       	"시세동향",
       	"예상체결",
       	"지표검색",
       	"투자자동향",
       	"관리종목",
       	"추천검색",
       };
    
    public void loadOneClickList() {
    	// Any failure, from opening the stream to parsing, is caught and ends the read without a
    	// message; the sample rows stay as they are.
    	try {
    		// The fixed address goes through UrlConstants.rebase before it is opened.
    		URL url = new URL(UrlConstants.rebase("http://svn.vendor.example/master/oneclick/oneclklist.xml"));
    		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();

    		// A null encoding lets the parser detect the encoding from the stream.
    		parser.setInput(url.openStream(), null);
    		int parserEvent = parser.getEventType();

    		boolean item = false;

    		// Each pass handles the current event before calling next, so the first START_DOCUMENT
    		// event falls through the switch; the loop stops at END_DOCUMENT.
    		do {
    			switch (parserEvent) {
    			case (XmlPullParser.START_TAG):
    				String tag = parser.getName();
    				
    				// item is true between an item start tag and its matching end tag.
    				if (tag.compareTo("item") == 0) {item = true;}
    				if (tag.compareTo("subject") == 0) {}
    				
    				break;
    				
    			case (XmlPullParser.TEXT):
    				
    				String text = parser.getName();
    				
    				break;
    				
    			case (XmlPullParser.END_TAG):
    				
    				String tagT = parser.getName();
    				
    				if (tagT.compareTo("item") == 0) {item = false;}
    				if (tagT.compareTo("subject") == 0) {}
    				
    				break;
    			}
    			
    			parserEvent = parser.next();
    			
    		} while(parserEvent != XmlPullParser.END_DOCUMENT);
    	} catch (Exception e) {}
    }
}
