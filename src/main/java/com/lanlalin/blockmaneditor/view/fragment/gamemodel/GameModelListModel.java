/*
 * Supplies the template list. onLoad requests the model set from the server. On success, bundled
 * items are resolved to local template directories, the list is cached in the local store, and the
 * load is announced. A failure or an empty response gives an empty list. Each item becomes a
 * GameModelItemViewModel, and its initial-selection flag is computed once per list model. Local
 * templates are scanned lazily from the resource template directory and cached after the first
 * scan that finds entries.
 */
package com.lanlalin.blockmaneditor.view.fragment.gamemodel;

import android.content.Context;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.GameModel;
import com.lanlalin.blockmaneditor.entity.ModelSet;
import com.lanlalin.blockmaneditor.utils.LocalGameStore;
import com.lanlalin.blockmaneditor.utils.TipGuideUtils;
import com.lanlalin.blockmaneditor.utils.game.GamePathUtils;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.widget.rv.datarv.DataListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class GameModelListModel extends DataListModel<GameModel> {

    private boolean isFromOnlineTest;
    private boolean hadDealWithInitSelectStaus =false;
    private boolean needInitItemSelectStatus = false;
    private List<GameModel> mResDatas;

    public GameModelListModel(Context context, int requestMobileApi, boolean fromOnlineTest) {
        super(context, requestMobileApi);
        this.isFromOnlineTest = fromOnlineTest;
    }

    /**
     * Computed on the first call, then cached. It is true only when the page came from the online
     * test, the create-game guide has been shown, and the template match is not yet done.
     * dealWithInitSelectStaus may clear the cached value later.
     */
    private boolean isNeedInitItemSelectStatus(){
        if (!hadDealWithInitSelectStaus){
            needInitItemSelectStatus = isFromOnlineTest && TipGuideUtils.isCreateGameGuideShown(context)&&!TipGuideUtils.isTemplateMatchDone(context);
            hadDealWithInitSelectStaus =true;
        }
        return needInitItemSelectStatus;
    }

    @Override
    public void onBind(ItemBinding itemBinding, int layoutId, ListItemViewModel<GameModel> itemViewModel) {
        // All items use one layout, which matches getViewTypeCount returning 1.
        itemBinding.set(6, R.layout.app_item_game_model);
    }

    /**
     * Stops at the first item matching the last online-test template. If none matches, it marks
     * the match done and clears the cached flag, so no card tries to pre-select.
     */
    private void dealWithInitSelectStaus(List<GameModel> data){
        boolean noExistModel = true;
        for (GameModel item:data){
            String modelId = item.getId();
            if (TipGuideUtils.isSameAsLastOnlineTest(context, modelId)) {
                noExistModel = false;
                break;
            }
        }
       if (noExistModel){
           TipGuideUtils.markTemplateMatchDone(context);
           needInitItemSelectStatus = false;
           Logger.e("dealWithInitSelectStaus: 没有对应的模板");
       }
    }
    @Override
    public void onLoad(OnResponseListener<List<GameModel>> listener) {
        getRemoteModelList2(listener);
    }

    @Override
    public ListItemViewModel<GameModel> getItemViewModel(GameModel item) {
        return new GameModelItemViewModel(context, item,isNeedInitItemSelectStatus());
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    private String[] getModelsPath() {

       // Returns the entry names, or null when the directory is missing; File.list also returns
       // null if the path is not a readable directory.
       File file = new File(GamePathUtils.getResourceTemplateDir(context));
       if (file.exists()) {
           return file.list();
       } else {
           return null;
       }
    }

    private void getRemoteModelList2(OnResponseListener<List<GameModel>> listener){
        GameRequests.getModelList(context, new OnResponseListener<ModelSet>() {
            @Override
            public void onSuccess(ModelSet result) {
                // A null result, a null list or an empty list all go to the empty-list path.
                if (result != null && result.getList() != null && result.getList().size()!=0) {
                    List<GameModel> list = result.getList();
                   // This runs before the list reaches the listener, so a missing match clears the
                   // flag first.
                   if (isNeedInitItemSelectStatus()){
                       dealWithInitSelectStaus(result.getList());
                   }
                   for (int i =0;i<list.size();i++) {
                       GameModel gameModel = list.get(i);
                       // A bundled item takes the asset path of the first local template whose id
                       // contains its resource name; an unmatched item keeps its own asset path.
                       if (gameModel.isInRes()){
                             GameModel resModel = getResModel(gameModel.getLocalResourceRealName()) ;
                           if (resModel !=null) {
                               gameModel.setAssetPath(resModel.getAssetPath());
                           }else {
                               Logger.w("tom","getResModel: can't find res model name:"+gameModel.getName());
                           }
                       }
                   }
                    // The listener receives the list first, then the list is saved locally and the
                    // load-finished message is sent.
                    listener.onSuccess(list);
                    LocalGameStore.getInstance().saveLocalGameModels(list);
                    Messenger.getDefault().sendNoMsg("token.app.guide.game.model.load.finished");
                } else {
                    showEmptyModelList(listener);
                }

            }

            @Override
            public void onError(int code, String msg) {
                showEmptyModelList(listener);
               ErrorMessages.showErrorTip(context,code);
            }

            @Override
            public void onServerError(int code, String msg) {
                Logger.e("onServerError: 请求失败" + msg);
                showEmptyModelList(listener);
                ErrorMessages.showHttpErrorTip(context,code);
            }
        });
    }


    /**
     * Upper-cases both sides and returns the first id that contains the name. For example,
     * "forest" matches a local id "FOREST_V2". Returns null when no local templates exist.
     */
    private GameModel getResModel(String localResourceName) {
        List<GameModel> resDatas = getResModels();;
        if(resDatas ==null || resDatas.size()==0)return null;
        for (int i =0;i<resDatas.size();i++){
            GameModel model = resDatas.get(i);

            if (model.getId().toUpperCase().contains(localResourceName.toUpperCase())){
               return model;
           }
        }
        return null;
    }

    /**
     * Scans once and caches the result. A missing or empty directory returns null without caching,
     * so the next call scans again. The "common" entry is skipped in any letter case. Every other
     * entry becomes a model whose id is the folder name, whose asset path is the folder, and whose
     * cover is cover.png in that folder.
     */
    private List<GameModel> getResModels(){
        if (mResDatas != null) {
            return mResDatas;
        }
        String[] resModelsPath = getModelsPath();
        if (resModelsPath ==null || resModelsPath.length ==0) return null;
        String specialTed = "common".toUpperCase();
        mResDatas = new ArrayList<>();
        for (String path: resModelsPath) {
            if (path.toUpperCase().equals(specialTed)){
                continue;
            }
            GameModel model = new GameModel();
            String templatePath = GamePathUtils.joinPath(GamePathUtils.getResourceTemplateDir(context), path);
            Logger.i("onLoad: 模板的路径-->"+templatePath);
            model.setAssetPath(templatePath);
            model.setCoverPicPath(GamePathUtils.joinPath(templatePath, "cover.png"));
            model.setId(path);
            mResDatas.add(model);
        }
        return mResDatas;
    }

    /**
     * Errors and empty responses are passed to onSuccess as an empty list, so the listener never
     * sees an error callback from this model.
     */
    private void showEmptyModelList(OnResponseListener<List<GameModel>> listener) {
        listener.onSuccess(new ArrayList<>());
    }
}
