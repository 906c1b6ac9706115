package com.paypal.android.MEP;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Stand-in for the PayPal library's invoice: tax, shipping and the item list.
 */
public class PayPalInvoiceData implements Serializable {
	private BigDecimal tax;
	private BigDecimal shipping;
	private final ArrayList<PayPalInvoiceItem> invoiceItems = new ArrayList<PayPalInvoiceItem>();

	public void setTax(BigDecimal tax) {
		this.tax = tax;
	}

	public void setShipping(BigDecimal shipping) {
		this.shipping = shipping;
	}

	/** The live list: callers add items to it. */
	public ArrayList<PayPalInvoiceItem> getInvoiceItems() {
		return invoiceItems;
	}
}
