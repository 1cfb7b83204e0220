package com.synoza.Billing;

public enum PurchaseState {
    PURCHASED,
    CANCELED,
    REFUNDED;

    // Converts from an ordinal value to the PurchaseState
    public static PurchaseState valueOf(int index) {
        PurchaseState[] values = PurchaseState.values();
        if (index < 0 || index >= values.length) {
            return CANCELED;
        }
        return values[index];
    }
}
