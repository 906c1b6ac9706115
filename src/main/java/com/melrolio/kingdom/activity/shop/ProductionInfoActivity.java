/*
 * Product detail and purchase screen, opened with a ProductItem in the PRODUCT_ITEM extra.
 * onCreate fills the labels, starts PayPalInitThread and sets up BillingService; once PayPal
 * reports ready through initHandler, showCheckout adds a checkout button. Pressing that button
 * builds a one-item PayPalPayment and launches checkout for a result. A successful result leads,
 * through a confirmation dialog and PurchaseClickListener, to server verification handled by
 * PurchaseVerifyHandler. The Google button instead asks BillingService for a purchase with a
 * payload built from the user and server ids, and billingCallback is set on BillingRegistry in
 * onCreate and onStart and cleared in onStop.
 */
package com.melrolio.kingdom.activity.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.BillingRegistry;
import com.melrolio.kingdom.activity.BillingService;
import com.melrolio.kingdom.activity.PaymentObserver;
import com.melrolio.kingdom.activity.PayPalResultListener;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.ProductItem;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.views.ActivityStatus;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.paypal.android.MEP.CheckoutButton;
import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalInvoiceData;
import com.paypal.android.MEP.PayPalInvoiceItem;
import com.paypal.android.MEP.PayPalPayment;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ProductionInfoActivity extends ActivityTemplate implements
		View.OnClickListener {
	private LinearLayout purchaseLayout;
	private TextView paypalStatusView;
	private TextView quantityView;
	private TextView unitPriceView;
	private TextView totalPriceView;
	private TextView descriptionView;
	private TextView titleView;
	/**
	 * Copied from product.price in onCreate and used as both subtotal and item total, since the
	 * quantity is fixed at 1.
	 */
	private double price;
	public static String productInfoTag;
	/**
	 * Static strings loaded in onCreate so onActivityResult can show them; they hold the texts set
	 * by the most recently created instance.
	 */
	public static String processingMessage;
	public static String cancelMessage;
	private CheckoutButton checkoutButton;
	/**
	 * Package-visible because PurchaseClickListener reads productId from it.
	 */
	ProductItem product;
	private Handler handler;
	private PaymentObserver paymentObserver;
	private ProductionInfoPurchaseCallback billingCallback;
	/**
	 * Package-visible so restoreDatabase can reach it.
	 */
	BillingService billingService;
	Button buyButton;
	// developer payload of the Google in-app billing request
	private String payload = null;

	private Handler checkHandler = new PayPalCheckHandler(this);
	/**
	 * Public so PurchaseClickListener can hand it to the verification task.
	 */
	public ResponseHandler verifyHandler = new PurchaseVerifyHandler(this);
	/**
	 * PayPalInitThread posts here, so the status and button changes run on the thread that created
	 * the activity, not on the init thread.
	 */
	Handler initHandler = new PayPalInitHandler(this);
	/**
	 * Created along with the activity and started in onCreate; a Thread object can be started only
	 * once.
	 */
	private Thread paypalInitThread = new PayPalInitThread(this);
	private DecimalFormat priceFormat = new DecimalFormat("#0.00");

	// Restores transactions while the local purchase database is not initialized yet.
	static void restoreDatabase(ProductionInfoActivity activity) {
		// getPreferences(0) is this activity's private preferences file; the restore runs only
		// while db_initialized is absent or false.
		if (!activity.getPreferences(0).getBoolean("db_initialized", false)) {
			activity.billingService.restoreTransactions();
		}
	}

	@Override
	public final void onLeftClick() {
		// The left button is hidden in onCreate, so pressing it has nothing to do.
		return;
	}

	public final void showInitError() {
		// Used when initHandler gets 1: the status text stays visible in red and no checkout
		// button is added.
		paypalStatusView.setTextColor(getResources().getColor(R.color.red));
		paypalStatusView.setText(getString(R.string.shop_activity_shop_fail_paypallib));
	}

	public final void showCheckout() {
		paypalStatusView.setTextColor(getResources().getColor(R.color.green));
		// On success the status line is hidden, leaving only the checkout button added below.
		paypalStatusView.setVisibility(View.GONE);
		checkoutButton = PayPal.getInstance().getCheckoutButton(this,
				1, 0);
		checkoutButton.setOnClickListener(this);
		// Added at runtime, so purchaseLayout holds the button only after PayPal setup has
		// succeeded.
		purchaseLayout.addView(checkoutButton);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Status is set back to RUN before the request code is checked, so every returning result
		// does this.
		setStatus(ActivityStatus.RUN);

		// request code of the PayPal checkout
		if (requestCode == 589824) {
			switch (resultCode) {
			case Activity.RESULT_CANCELED:
				showMessage(cancelMessage);
				break;
			case Activity.RESULT_OK:
				// Pay key and payment info are not sent yet; the dialog's listener forwards them
				// for verification only when the user confirms.
				String payKey = data.getStringExtra("com.paypal.android.PAY_KEY");
				String paymentInfo = data.getStringExtra("com.paypal.android.PAYPAL_PAYMENT");
				this.showDialog2 (processingMessage,	new PurchaseClickListener(this, payKey, paymentInfo));
				break;
			case 2:
				String errorMessage = data.getStringExtra("com.paypal.android.ERROR_MESSAGE");
				// Result code 2 carries the library's error text in the ERROR_MESSAGE extra.
				showMessage(errorMessage);
			}
			
			// Runs after every result for this request code, including cancel and error.
			checkoutButton.updateButton();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// Compared by identity, since the checkout button is created in code and has no layout id.
		if (v == checkoutButton) {
			PayPalPayment newPayment = new PayPalPayment();

			// receiver and total
			newPayment.setCurrencyType("USD");
			newPayment.setRecipient("payments@merchant.example");
			// Locale.US with %.2f keeps a dot as the decimal separator, so a price of 4.99 becomes
			// 4.99 and 5.0 becomes 5.00, whereas a comma locale would give 4,99, which BigDecimal
			// cannot parse.
			newPayment.setSubtotal(new BigDecimal(String.format(java.util.Locale.US, "%.2f", price)));

			newPayment.setPaymentType(0);

			// set invoice items
			PayPalInvoiceData invoice = new PayPalInvoiceData();
			invoice.setTax(new BigDecimal("0"));
			invoice.setShipping(new BigDecimal("0"));

			PayPalInvoiceItem item = new PayPalInvoiceItem();
			item.setName(product.title);
			item.setID(product.productId);
			item.setTotalPrice(new BigDecimal(String.format(java.util.Locale.US, "%.2f", price)));
			// Unit price comes from product.price while subtotal and total use price, which
			// onCreate set to the same value.
			item.setUnitPrice(new BigDecimal(String.format(java.util.Locale.US,"%.2f", product.price)));
			// Quantity 1 keeps the total equal to the unit price and matches the quantity label
			// set in onCreate.
			item.setQuantity(1);

			invoice.getInvoiceItems().add(item);
			newPayment.setInvoiceData(invoice);

			// custom data
			newPayment.setMerchantName("Sample Studio");
			newPayment.setDescription("Purchase coin payment");

			// data for user
			newPayment.setCustomID(GameState.getCityList().userId);

			Intent paypalIntent = PayPal.getInstance().checkout(newPayment,	this, new PayPalResultListener());
			// The same request code is checked in onActivityResult to recognise the checkout
			// result.
			startActivityForResult(paypalIntent, 589824);
		}

		if (v == buyButton) {
			// Google in-app billing purchase
			payload = GameState.getCityList().userId + "GAMESERVER"
					+ GameState.getCityList().serverId;
			// When requestPurchase returns false, the not-supported dialog id is raised, and
			// onCreateDialog turns that into a message.
			if (!billingService.requestPurchase(product.productId, payload)) {
				showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
			}

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setContentInScroll(savedInstanceState, R.layout.production_info);
		processingMessage = getString(R.string.shop_payment_processing);
		cancelMessage = getString(R.string.shop_payment_cancelled);

		purchaseLayout = (LinearLayout) findViewById(R.id.linearlayout_purchase);
		// The product must be present, because the labels below and both payment paths dereference
		// it.
		product = (ProductItem) getIntent().getSerializableExtra("PRODUCT_ITEM");

		paypalStatusView = (TextView) findViewById(R.id.textview_init_paypallib);
		
		// for Google Market
		buyButton = (Button) findViewById(R.id.btn_google_buy);
		// Starts disabled; the billing callback enables it once the market supports billing.
		buyButton.setEnabled(false);
		buyButton.setOnClickListener(this);
		getTitleBar().setTextSize(16);
		setTitleRes(R.string.production_information);
		getLeftButton().setVisibility(View.INVISIBLE);
		purchaseLayout = (LinearLayout) findViewById(R.id.linearlayout_purchase);
		paypalStatusView = (TextView) findViewById(R.id.textview_init_paypallib);
		quantityView = (TextView) findViewById(R.id.textview_purchase_quantity);
		// String concatenation appends the number, so the label reads the resource text followed
		// by 1.
		quantityView.setText(getResources().getString(R.string.purchase_quantity) + 1);
		unitPriceView = (TextView) findViewById(R.id.textview_unit_price);
		// product.price is appended with Java's default double formatting, so 5.0 shows as 5.0,
		// unlike the two-decimal amounts sent to PayPal.
		unitPriceView.setText(getResources().getString(R.string.unit_price) + product.price);
		totalPriceView = (TextView) findViewById(R.id.textview_total_price);
		totalPriceView.setText(getResources().getString(R.string.total_price) + product.price);
		descriptionView = (TextView) findViewById(R.id.textview_production_des);
		descriptionView.setText(product.description);
		titleView = (TextView) findViewById(R.id.textview_production_title);
		titleView.setText(product.title);
		price = product.price;

		// Started before billing setup; its result reaches initHandler, and this thread handles
		// that message only after onCreate returns.
		paypalInitThread.start();
		handler = new Handler();
		billingCallback = new ProductionInfoPurchaseCallback(this, handler);
		billingService = new BillingService();
		billingService.setContext(this);
		paymentObserver = new PaymentObserver(this);
		// Set here and again in onStart, and cleared in onStop.
		BillingRegistry.setObserver(billingCallback);
		// A false result from the support check raises the cannot-connect dialog id, which
		// onCreateDialog shows as a message.
		if (!billingService.checkBillingSupported()) {
			showDialog(DIALOG_CANNOT_CONNECT_ID);
		}

	}

	private static final int DIALOG_CANNOT_CONNECT_ID = 1;
    private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
    
    @Override
    protected Dialog onCreateDialog(int id)
    {    		
    	// Each case shows a message and returns null, so Activity keeps no Dialog for the id and
    	// runs this again, showing the message again, on every showDialog call.
    	switch (id)
    	{
		    case DIALOG_CANNOT_CONNECT_ID:
		        showMessage(getString(R.string.cannot_connect_message));
		        return null;
		    case DIALOG_BILLING_NOT_SUPPORTED_ID:
		       showMessage(getString(R.string.billing_not_supported_message));
		        return null;
		 		default:
		 			return null;
    	}
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the observer and unbinds the billing service, both of which were created in
		// onCreate.
		paymentObserver.close();
		billingService.unbind();
	}

	@Override
	protected void onStart() {
		super.onStart();
		BillingRegistry.setObserver(billingCallback);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cleared on stop so billing events while the screen is stopped are not delivered to this
		// activity's callback.
		BillingRegistry.clearObserver();
	}

}
