/*
 * Calls the page's showMoreAction script function in the shop WebView.
 */
package com.nornetia.fo.shop;

class ShowMoreRunnable implements Runnable{

	final ShowMoreListener listener;
	
	ShowMoreRunnable(ShowMoreListener listener){
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.fragment.webView.loadUrl("javascript:showMoreAction()");
	}

}
