package com.seldafen.event;

/**
 * Posted when a payment has succeeded.
 */
public class PaySuccessEvent {
}
