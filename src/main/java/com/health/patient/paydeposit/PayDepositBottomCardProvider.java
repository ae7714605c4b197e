package com.health.patient.paydeposit;

import com.dexafree.materialList.card.CardProvider;

/**
 * The bottom card of the deposit summary; its layout holds the record and pay actions.
 */
public class PayDepositBottomCardProvider extends CardProvider<PayDepositBottomCardProvider> {
}
