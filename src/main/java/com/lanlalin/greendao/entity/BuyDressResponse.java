package com.lanlalin.greendao.entity;

/**
 * Reply data of a dress purchase (ShopPurchase.buyDress). No field of it is read in the app, so
 * it carries none.
 */
public class BuyDressResponse {
}
