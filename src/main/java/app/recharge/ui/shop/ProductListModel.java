/*
 * Supplies the recharge shop's product list, where each entry becomes a ProductItemViewModel bound
 * to a single row layout. When the list is still empty, loading first serves a cached copy from
 * shared preferences. It then always fetches from the server, tags every product with an image
 * name, rewrites the cache and passes the fresh list on. A listener can therefore receive
 * onSuccess twice, first with cached data and then with server data.
 */
package app.recharge.ui.shop;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlalin.center.entity.ProductEntity;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.common.utils.ToastUtils;
import com.lanlalin.common.widget.rv.datarv.DataListModel;
import com.lanlalin.game.BR;
import com.lanlalin.game.R;
import com.lanlalin.recharge.web.ProductListLoader;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import rx.Observable;

/**
 * 商品列表
 */
public class ProductListModel extends DataListModel<ProductEntity> {

    public ProductListModel(Context context, int emptyTips) {
        super(context, emptyTips);
    }

    @Override
    public ListItemViewModel<ProductEntity> getItemViewModel(ProductEntity item) {
        return new ProductItemViewModel(context, item);
    }

    @Override
    public void onBind(ItemBinding itemBinding, int position, ListItemViewModel<ProductEntity> item) {
        // Every position uses the same layout and the BR.item variable, which matches the single
        // view type.
        itemBinding.set(BR.item, R.layout.item_recharge_shop);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void onLoad(final OnResponseListener<List<ProductEntity>> listener) {

        // The cache is read only on the first load, so a refresh of a filled list waits for the
        // server.
        if (getData().isEmpty()) {
            String cacheString = SharedUtils.getString(context, "backup.product.info");
            Gson gson = new Gson();
            List<ProductEntity> originCacheProducts = gson.fromJson(cacheString,
                    new TypeToken<List<ProductEntity>>() {
                    }.getType());
            // A null result or an empty list skips the cached step, and only the server load
            // follows.
            if (originCacheProducts != null && originCacheProducts.size() > 0) {

                //去掉免费的那一条记录
                if (originCacheProducts.get(0).isFree()) {
                    // Only the first entry is checked, so a free product elsewhere in the list
                    // stays.
                    originCacheProducts.remove(0);
                }

                listener.onSuccess(originCacheProducts);
            }
        }

        ProductListLoader.loadProducts(context, new OnResponseListener<List<ProductEntity>>() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onServerError(int code, String message) {
                listener.onServerError(code, message);
                // Server errors are forwarded and also shown as a short toast, while plain errors
                // are only forwarded.
                ToastUtils.showShortToast(context, HttpUtils.getHttpErrorMsg(context, code));
            }

            @Override
            public void onSuccess(List<ProductEntity> originProducts) {
                //为每个商品设置图片资源名，并缓存商品列表
                Observable.from(originProducts)
                        .subscribe(product -> {
                            // A product with id 3 gets ic_diamond_3. With no scheduler given, this
                            // runs synchronously on the calling thread before the cache is
                            // written.
                            product.setResourcePic("ic_diamond_" + product.getId());
                        });

                Gson gson = new Gson();
                String stringProduct = gson.toJson(originProducts);

                // The cache is written after the image names are set, so it keeps them, and it
                // still holds any free first entry that the cached path later removes.
                SharedUtils.putString(context, "backup.product.info", stringProduct);

                listener.onSuccess(originProducts);
            }
        });
    }
}
