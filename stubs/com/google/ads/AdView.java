// Stand-in for the old AdMob SDK (com.google.ads): no ad service is reached from here.
package com.google.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain banner-sized view that keeps the last request it was given and fetches nothing. */
public class AdView extends View {
	private final AdSize size;
	private AdRequest request;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.size = size;
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.size = null;
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	public AdRequest getRequest() {
		return request;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		if (size == null) {
			super.onMeasure(widthSpec, heightSpec);
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (size.width * density), widthSpec), resolveSize((int) (size.height * density), heightSpec));
	}
}
