package com.anjlab.android.iab.v3;

/**
 * Stand-in for the in-app billing library's purchase details: no billing service is here, so no
 * purchase ever yields one.
 */
public class TransactionDetails {
}
