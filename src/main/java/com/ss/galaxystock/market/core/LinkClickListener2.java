/*
 * Works like LinkClickListener, but the address differs in its last query parameter value; the
 * clicked view is ignored.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class LinkClickListener2 implements View.OnClickListener {
	final CoreBaseDetailViewAIC2 owner;

	LinkClickListener2(CoreBaseDetailViewAIC2 owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View arg0) {
		this.owner.getInterface().onItemOpen("http://m.broker.example/homepage/web/page.do?cmd=ep&sc=PA50&cbr=32778");
	}
}
