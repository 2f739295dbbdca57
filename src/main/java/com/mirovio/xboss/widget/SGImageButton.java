/*
 * A clickable, focusable compound button: it inflates a layout holding an image and a label into
 * itself, fills both from XML attributes, and lets callers swap the image later.
 */
package com.mirovio.xboss.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;

public class SGImageButton extends LinearLayout {
	private ImageView iv;
	private TextView tv;
	private int logo;
	private CharSequence text;

	public SGImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.sg_imagebutton, this);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.SGImageButton);
		// Indexes 0 and 1 follow the attribute order in the SGImageButton styleable; a missing
		// image falls back to the default logo, while a missing label stays null.
		this.logo = typedArray.getResourceId(0, R.drawable.logo);
		this.text = typedArray.getText(1);
		this.iv = ((ImageView) findViewById(R.id.logo));
		this.tv = ((TextView) findViewById(R.id.text));
		this.iv.setImageResource(this.logo);
		this.tv.setText(this.text);
		setClickable(true);
		setFocusable(true);
		typedArray.recycle();
	}

	public void setImageResource(int logo) {
		this.iv.setImageResource(logo);
	}
}
