package com.lanlalin.recharge.entity;

/**
 * Body of a dress purchase (ShopPurchase.buyDress). The app builds none itself and reads no field
 * of it, so it carries none.
 */
public class BuyRequest {
}
