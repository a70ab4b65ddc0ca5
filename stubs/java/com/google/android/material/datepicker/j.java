package com.google.android.material.datepicker;

/** Stands for an internal class of Material's date picker: c0 is the member the click calls. */
public abstract class j {
    public abstract void c0();
}
