/*
 * Shows a product's fee entries as a dimmed overlay, using the ProductItem passed under the
 * "item.key" extra. initViews reads that item once and sends its fee list to two renderers.
 * showFees builds one centered white label per fee in the flow layout, with the background chosen
 * from the fee's type code. showDetails builds one numbered line per fee, and the attention header
 * appears once any detail is non-empty. Both renderers hide their section when the list is null or
 * empty. The screen closes from the close button or from a finger lifted above the popup.
 */
package com.mirovio.xboss.activity.product;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.entity.product.ProductFee;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.widget.FlowLayout;

import java.util.List;

/**
 * <p>
 * 商品优惠信息
 * </p>
 * 
 */
public class FeeActivity extends BaseActivity implements View.OnTouchListener {
	private View feeView;
	private FlowLayout eventsLayout;
	private LinearLayout descLayout;
	private LinearLayout attentionLayout;
	private ImageButton closeButton;

	/**
	 * Set only in initViews from the intent extra; both renderers read its fee list from here.
	 */
	protected ProductItem productItem;

	@Override
	public View initContentView() {
		View view = LayoutInflater.from(this).inflate(R.layout.activity_fee, null, false);
		return view;
	}

	@Override
	protected void customOnClick(View v) {
		switch (v.getId()) {
		// Only the close button is handled here; its click listener is this activity, registered
		// in initViews.
		case R.id.imgb_close:
			finish();
			break;
		}
	}

	@Override
	public void handlerCreate() {
		initViews();
	}

	private void initViews() {
		// The mask color makes the content layout act as a dimmed backdrop. The touch listener set
		// on that same layout lets a tap on the backdrop dismiss the screen.
		setContentBackgroundColor(getResources().getColor(R.color.viewfinder_mask));
		getContentLayout().setOnTouchListener(this);

		// Callers must supply a ProductItem under "item.key". If it is missing, productItem is
		// null and the getFee calls below throw.
		productItem = (ProductItem) getIntent().getSerializableExtra("item.key");

		// Every view must be looked up before showFees and showDetails run, because both use these
		// fields.
		eventsLayout = (FlowLayout) findViewById(R.id.llyt_events);
		feeView = findViewById(R.id.view_fee);
		closeButton = (ImageButton) findViewById(R.id.imgb_close);
		closeButton.setOnClickListener(this);
		descLayout = (LinearLayout) findViewById(R.id.llyt_desc);
		attentionLayout = (LinearLayout) findViewById(R.id.llyt_attention);

		// 显示费用详情
		showFees(productItem.getFee());
		// 费用注意事项说明
		showDetails(productItem.getFee());
	}

	/**
	 * 显示商品费用详细
	 */
	public void showFees(List<ProductFee> fees) {
		if (fees != null && fees.size() > 0) {
			feeView.setVisibility(View.VISIBLE);
			eventsLayout.setVisibility(View.VISIBLE);
			// Clearing first lets a repeated call replace the labels instead of appending to them.
			eventsLayout.removeAllViews();

			// Margin in pixels from the dim5 dimension, applied on all four sides of each label.
			int space = getResources().getDimensionPixelSize(R.dimen.dim5);

			for (int i = 0; i < fees.size(); i++) {
				ProductFee fee = fees.get(i);
				LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.setMargins(space, space, space, space);
				TextView textView = new TextView(this);
				// Padding is 5 raw pixels, whereas the margin above comes from a dimension
				// resource.
				textView.setPadding(5, 5, 5, 5);
				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				textView.setTextColor(Color.WHITE);
				textView.setLayoutParams(params);
				textView.setText(fee.getDesc());
				setFeeBackground(textView, fee);
				eventsLayout.addView(textView);
			}
		} else {
			eventsLayout.removeAllViews();
			eventsLayout.setVisibility(View.GONE);
			feeView.setVisibility(View.GONE);
		}
	}

	private void setFeeBackground(TextView textView, ProductFee fee) {
		// Type codes "1" to "4" each map to a drawable. Any other code, or a null type, leaves the
		// TextView's default background. Calling equals on the literal keeps a null type from
		// throwing.
		if ("1".equals(fee.getType())) {
			textView.setBackgroundResource(R.drawable.unit_rectangle_mianjian);
		} else if ("2".equals(fee.getType())) {
			textView.setBackgroundResource(R.drawable.unit_rectangle_baoyou);
		} else if ("3".equals(fee.getType())) {
			textView.setBackgroundResource(R.drawable.unit_rectangle_zhe);
		} else if ("4".equals(fee.getType())) {
			textView.setBackgroundResource(R.drawable.unit_rectangle_huiyuan);
		}
	}

	/**
	 * 显示商品费用注意事项说明
	 */
	public void showDetails(List<ProductFee> fees) {
		if (fees != null && fees.size() > 0) {
			descLayout.setVisibility(View.VISIBLE);
			descLayout.removeAllViews();

			int space = getResources().getDimensionPixelSize(R.dimen.dim5);

			for (int i = 0; i < fees.size(); i++) {
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				params.setMargins(0, space, 0, 0);
				TextView textView = new TextView(this);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				textView.getPaint().setFakeBoldText(true);
				textView.setTextColor(getBaseContext().getResources().getColor(R.color.lightgray));
				textView.setLayoutParams(params);
				// Numbering starts at 1, so the third fee renders as "3." followed by its detail
				// text.
				textView.setText((i + 1) + "." + fees.get(i).getDetail());
				// This branch only ever shows the attention header. With every detail empty, the
				// header keeps whatever visibility the layout gave it.
				if (!TextUtils.isEmpty(fees.get(i).getDetail())) {
					attentionLayout.setVisibility(View.VISIBLE);
				}
				descLayout.addView(textView);
			}
		} else {
			descLayout.removeAllViews();
			descLayout.setVisibility(View.GONE);
			attentionLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// getY() is measured from the top of the touched content layout, and getTop() gives the
		// popup's top edge within its parent. A lift above that edge, on the dimmed area, closes
		// the screen.
		int y = findViewById(R.id.pop_layout).getTop();
		int eventY = (int) event.getY();

		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (eventY < y) {
				finish();
			}
		}
		// Returning true consumes ACTION_DOWN, which is what makes the later ACTION_UP reach this
		// listener. It also keeps touches on the backdrop from reaching views beneath it.
		return true;
	}
}
