package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Config conversion: the backend's protobuf answers (position config, global config, strategy file index) become
 * the beans the ad core reads. The messages go through their wire form first, as they come off the network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdConfigConverterTest {

    private static AdConfigProto.AdConfigResp.AdRuleConfig rule(String platform, String adId, double ecpm, int outSort) {
        return AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder()
                .setAdPlatform(platform).setAdId(adId).setEcpm(ecpm).setOutSort(outSort).setInSort(outSort * 10)
                .setAdType(5).setUseIcon(true).build();
    }

    @Test
    public void positionConfigKeepsWaterfallAndBiddingSourcesWithTheirPrices() throws Exception {
        byte[] wire = AdConfigProto.AdConfigResp.newBuilder()
                .addConfigs(rule("CSJ", "csj-1", 12.5, 1))
                .addConfigs(rule("GDT", "gdt-1", 8.0, 2))
                .addBidConfigs(rule("KuaiShou", "ks-bid", 0, 0))
                .setAdPositionType(3)
                .setAdPosName("reward_unlock")
                .setStgId("stg-7")
                .setModuleId(0)
                .setIntervalTime(30)
                .addLimitPlatform("BAIDU")
                .setSupportCacheStatus(true)
                .setFillAdTargetNum(0)
                .build().toByteArray();

        PositionConfigBean bean = AdConfigConverter.toPositionConfigBean(AdConfigProto.AdConfigResp.parseFrom(wire));

        assertEquals(3, bean.getAdPositionType());
        assertEquals("reward_unlock", bean.getAdPosName());
        assertEquals("stg-7", bean.getStgId());
        assertNull("module id 0 means none", bean.getModuleId());
        assertEquals(30, bean.getIntervalTime());
        assertEquals("BAIDU", bean.getLimitPlatform().get(0));
        assertTrue(bean.isEnableCache());
        assertEquals("fill target is at least one", 1, bean.getFillAdTargetNum());
        assertEquals(2, bean.getAdConfig().size());
        PositionConfigBean.PositionConfigItem first = bean.getAdConfig().get(0);
        assertEquals("CSJ", first.getAdPlatform());
        assertEquals("csj-1", first.getAdId());
        assertEquals(12.5, first.getEcpmPrice(), 0.0001);
        assertEquals(1, first.getPriorityS());
        assertEquals(10, first.getWeightL());
        assertTrue(first.isUseIcon());
        assertTrue(bean.isBidStrategy());
        assertEquals("ks-bid", bean.getBidConfigs().get(0).getAdId());
        assertFalse(bean.isEmpty());
    }

    @Test
    public void globalConfigCarriesPoolsLimitsAndRequestFrequency() throws Exception {
        byte[] wire = GlobalConfigBeanPb.Resp.newBuilder()
                .setBidCacheTime(45)
                .setWiPrice(1.5)
                .addClosePositionList("splash")
                .addBasePoolConfigList(GlobalConfigBeanPb.PoolConfig.newBuilder().setAdType(5).setPoolId("base-5")
                        .addPositionId("p1").addPositionId("p2"))
                .addImpressionLimits(GlobalConfigBeanPb.ImpressionLimitVO.newBuilder().setAdPositionType("3")
                        .addPlatformLimits(GlobalConfigBeanPb.PlatformLimitVO.newBuilder().setLimitedPlatform("GDT")
                                .setLimitedTime(60).setLimitedBidding(true)))
                .addPositionAdTypeConfigs(GlobalConfigBeanPb.PositionAdTypeConfig.newBuilder().setAdType("5").setExpireTime(0).setOverTime(8000))
                .setAdReqFreqConfigDto(GlobalConfigBeanPb.AdReqFreqConfigDto.newBuilder().setFreqTime(10).setFreqAdIdCeil(3)
                        .setBidCacheStatus(true).addFillAudience("new"))
                .setWaterfallParallelNum(GlobalConfigBeanPb.WaterfallParallel.newBuilder().setCsjParallelNum(2))
                .build().toByteArray();

        AdConfigResponse config = AdConfigConverter.convertResponse(GlobalConfigBeanPb.Resp.parseFrom(wire));

        assertEquals(45, config.bidCacheTime);
        assertEquals("1.5", config.wiPrice);
        assertEquals("splash", config.closePositions.get(0));
        assertEquals("base-5", config.basePoolConfigs.get(0).poolId);
        assertEquals(2, config.basePoolConfigs.get(0).positionIds.size());
        assertEquals("3", config.impressionLimits.get(0).adPositionType);
        assertTrue(config.impressionLimits.get(0).platformLimits.get(0).limitedBidding);
        assertEquals(5, config.positionAdTypeConfigs.get(0).adType);
        assertEquals("expire time 0 keeps the default", 30, config.positionAdTypeConfigs.get(0).expireTime);
        assertEquals(8000, config.positionAdTypeConfigs.get(0).overTime);
        assertEquals(3, config.adReqFreqConfig.freqAdIdCeil);
        assertTrue(config.adReqFreqConfig.bidCacheStatus);
        assertEquals("new", config.adReqFreqConfig.fillAudience.get(0));
        assertEquals(2, config.showCounter.csjParallelNum);
    }

    @Test
    public void strategyFileIndexBecomesCatalogSections() {
        AdAutoStrategyFileProto.AdAutoStrategyFileResponse response = AdAutoStrategyFileProto.AdAutoStrategyFileResponse.newBuilder()
                .addFlash(AdAutoStrategyFileProto.AdAutoStrategyConfig.newBuilder().setAutoStrategyId("s1").setAdPositionType(3)
                        .addAdAutoStrategyTables(AdAutoStrategyFileProto.AdAutoStrategyGroup.newBuilder().setAbscissa(2)
                                .setBidPriceHigh(30).setBidPriceLow(10).addAdPlatforms("CSJ")
                                .addAutoStrategyDetails(AdAutoStrategyFileProto.AdAutoStrategyItem.newBuilder()
                                        .setOrdinate(4).setProbability(0.25))))
                .addAddr(AdAutoStrategyFileProto.AutoStrategyAddress.newBuilder().setAutoStrategyId("s2").setAdPositionType(5).setUrl("file-s2"))
                .build();

        Catalog catalog = AdAutoStrategyConverter.convert(response);

        Catalog.Section flash = catalog.getReserveSections().get(0);
        assertEquals("s1", flash.getTitle());
        assertEquals(3, flash.getCount());
        Catalog.Shelf shelf = flash.getShelves().get(0);
        assertEquals(2, shelf.getIndex());
        assertEquals(30, shelf.getCapacity());
        assertEquals(10, shelf.getLevel());
        assertEquals("CSJ", shelf.getLabels().get(0));
        assertEquals(4, shelf.getBoxes().get(0).getHeight());
        assertEquals(0.25, shelf.getBoxes().get(0).getWeight(), 0.0001);
        Catalog.Section address = catalog.getSections().get(0);
        assertEquals("s2", address.getTitle());
        assertEquals("file-s2", address.getCode());
    }
}
