package com.syvetor.basis.componentprovider.thridggsdk;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ScriptInfo;

/** The third-party content SDK service (news, draw video, Kuaishou and Pangle dramas). */
public interface IThirdGGSdkService extends IProvider {

    void registerComponent();

    void initContent(Context context);

    String getProviderName();

    String getProviderTag();

    int getVersionCode();

    void release();

    boolean getPersonRec();

    void setPersonalRec(boolean personalRec);

    /** The service implements its nested services itself. */
    default NewsService getNewsService() {
        return (NewsService) this;
    }

    default DrawService getDrawService() {
        return (DrawService) this;
    }

    default DramaKSService getDramaKSService() {
        return (DramaKSService) this;
    }

    default DramaService getDramaService() {
        return (DramaService) this;
    }

    interface NewsService {
        void decorateFragment(Fragment fragment, boolean startLine, int lineWidth);

        void showNewsTab(Context context, String tab, unnamed.ContentPos contentPos, Function1<Fragment, Unit> callback);

        /** The news tabs page on first start (no channel). */
        void firstInit(Context context, unnamed.ContentPos contentPos, Function1<Fragment, Unit> callback);
    }

    interface DrawService {
        void showDrawWidget(Context context, boolean hideLogo, int index, unnamed.DrawWidgetHandler handler,
                            kotlin.jvm.functions.Function2<Fragment, unnamed.DrawWidgetHandler.DrawWidgetCallback, Unit> callback);
    }

    interface DramaKSService {
        void preloadDrama(Context context, long id);

        /** The Kuaishou drama channel page (posId: its scene), free and unlocked episode counts of its dramas. */
        com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.PageWrapper createTubePage(
                Context context, long posId, int freeEpisodeCount, int unlockEpisodeCount,
                com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.TubePageInteractListener listener);

        com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.PageWrapper createKsContentPage(
                Context context, long id, int page, int pageCount,
                com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.TubePageInteractListener listener);

        /** The play page of one drama (tube) of the cached channel page, with its page/video/interact listeners. */
        com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.PageWrapper createKsPage(
                unnamed.TubeInfo tube,
                com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.PageListener pageListener,
                com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.VideoListener videoListener,
                com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.InteractListener listener);

        void loadTubeInfo(Context context, long posId, Function1<List<unnamed.TubeInfo>, Unit> callback);

        void loadTubeInfoByIds(Context context, long posId, List<Long> ids, Function1<List<unnamed.TubeInfo>, Unit> callback);

        void loadTubeList(Context context, long posId, int size, int page, Function1<List<unnamed.TubeInfo>, Unit> callback);

        void loadTubeDetail(Context context, long posId, long tubeId, Function1<unnamed.TubeInfo, Unit> callback);
    }

    interface DramaService {
        void loadDramaList(Context context, Function1<List<ScriptInfo>, Unit> callback);

        void loadScriptsByIds(Context context, List<Long> ids, Function1<List<ScriptInfo>, Unit> callback);

        void loadScripts(Context context, int size, int page, Function1<List<ScriptInfo>, Unit> callback);

        void loadScriptInfo(Context context, long dramaId, Function1<ScriptInfo, Unit> callback);

        void releaseLoaders();

        void resumeLoaders();

        /** The drama's detail player (the play page embeds it): count/index place it, the listener gets its events. */
        void showDramaDetail(Context context, ScriptInfo drama, int count, int index, android.view.View.OnClickListener up,
                             unnamed.DramaDetailListener detailListener, Function1<unnamed.DramaDetailView, Unit> callback);
    }
}
