/*
 * Stand-in backend, part of GameServer: the products of the in-game recharge shop.
 */
package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ShopRoutes {

    private static final Map<GameServer, ShopRoutes> SHOPS = new ConcurrentHashMap<>();

    /**
     * Products on sale, in shop order, each the ProductEntity JSON fields (productId, id, name,
     * type, price, diamonds, gift, isVip, isFree, ...) plus "platform".
     */
    public final List<Map<String, Object>> products = new CopyOnWriteArrayList<>();

    private ShopRoutes() {
    }

    /** The shop of that server. */
    public static ShopRoutes of(GameServer server) {
        return SHOPS.get(server);
    }

    static void register(GameServer server) {
        ShopRoutes shop = new ShopRoutes();
        SHOPS.put(server, shop);
        server.onReset(shop.products::clear);
        // The products of one currency type for one platform.
        server.on("GET", "/pay/api/v1/products", call -> {
            call.user();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> product : shop.products) {
                if (String.valueOf(product.get("type")).equals(call.param("type"))
                        && String.valueOf(product.get("platform")).equals(call.param("platform"))) {
                    found.add(product);
                }
            }
            return found;
        });
    }
}
