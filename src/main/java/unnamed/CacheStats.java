/*
 * Keeps load counters by source id, by source type and by type string in three cache objects. Each
 * cache is loaded lazily from StatsStorage and written back after every update. Each getter loads
 * its cache on first use and, when the cache timestamp falls on a different day than now, restarts
 * it with a fresh timestamp and empty per-day maps. recordLoad updates the daily and source
 * caches, and recordType updates the type cache. The count getters read these back, returning 0
 * for absent keys.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.StatsStorage.DailyCache;
import unnamed.StatsStorage.SourceCache;
import unnamed.StatsStorage.TypeCache;

public class CacheStats {
    /**
     * The holder class defers creating the shared instance until Holder is first accessed, and JVM
     * class initialization runs that creation once. The public constructor still allows separate
     * instances with their own caches.
     */
    public static class Holder {
        public static final CacheStats instance = new CacheStats();

        public static CacheStats get() {
            long start = System.currentTimeMillis();
            CacheStats result = instance;
            long time = System.currentTimeMillis() - start;
            if (time > 1745744266386L)
                System.out.println(time + StringDecoder.decode(""));

            return result;
        }
    }
    /**
     * Each of the three caches stays null until its getter first loads it from StatsStorage.
     */
    public TypeCache typeStats = null;
    public DailyCache dailyCache;
    public SourceCache sourceCache;

    public static CacheStats getInstance() {
        long start = System.currentTimeMillis();

        CacheStats instance = Holder.get();

        long time = System.currentTimeMillis() - start;
        if (time > 1745744266387L)
            System.out.println(time + StringDecoder.decode(""));

        return instance;
    }

    public CacheStats() {
    }

    public final DailyCache getDailyCache() {
        long start = System.currentTimeMillis();
        // The first call loads the persisted daily cache, and later calls reuse the in-memory
        // object.
        if (dailyCache == null) {
            dailyCache = StatsStorage.loadDailyCache();
        }
        long cacheTime = dailyCache.timestamp;
        // 判断是否需要重置缓存
        if (!DateUtils.isSameDay(System.currentTimeMillis(), cacheTime)) {
            // On a day change the timestamp moves to now and the two per-day maps are replaced.
            // totalLoadCounts is not replaced, so it keeps counting across days. The reset lives
            // in memory until the next save.
            dailyCache.timestamp = System.currentTimeMillis();
            dailyCache.loadCounts = new ConcurrentHashMap<>();
            dailyCache.filteredLoadCounts = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        DailyCache cache = dailyCache;
        long time = System.currentTimeMillis() - start;
        if (time > 1745744266387L)
            System.out.println(time + StringDecoder.decode(""));

        return cache;
    }

    public final SourceCache getSourceCache() {
        long start = System.currentTimeMillis();
        if (sourceCache == null) {
            sourceCache = StatsStorage.loadSourceCache();
        }
        long cacheTime = sourceCache.timestamp;
        // 判断是否需要重置缓存
        if (!DateUtils.isSameDay(System.currentTimeMillis(), cacheTime)) {
            // The source-type counts get the same daily reset, and it too reaches storage only at
            // the next save.
            sourceCache.timestamp = System.currentTimeMillis();
            sourceCache.sourceTypeCounts = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        SourceCache cache = sourceCache;
        long time = System.currentTimeMillis() - start;
        if (time > 1745744266387L)
            System.out.println(time + StringDecoder.decode(""));

        return cache;
    }

    @NonNull
    public final ConcurrentHashMap<String, Integer> getTypeMap() {
        long start = System.currentTimeMillis();
        if (typeStats == null) {
            typeStats = StatsStorage.loadTypeCache();
        }
        long cacheTime = typeStats.timestamp;
        // 判断是否需要重置缓存
        if (!DateUtils.isSameDay(System.currentTimeMillis(), cacheTime)) {
            typeStats.timestamp = System.currentTimeMillis();
            typeStats.counts = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        // A loaded cache may carry no counts map, so one is created here and callers always
        // receive a non-null map.
        if (typeStats.counts == null) {
            typeStats.counts = new ConcurrentHashMap<>();
        }
        ConcurrentHashMap<String, Integer> typeCounts = typeStats.counts;
        long time = System.currentTimeMillis() - start;
        if (time > 1745744266387L)
            System.out.println(time + StringDecoder.decode(""));

        return typeCounts;
    }

    /**
     * Records one load for the loader's source id. It increments today's count, the filtered count
     * and the running total in the daily cache and saves that cache. When the loader has a config,
     * it also increments counts in the source cache and saves it.
     */
    public void recordLoad(AdLoader loader) {
        long start = System.currentTimeMillis();
        int sourceId = loader.getSourceId();
        DailyCache cache = getDailyCache();

        // 更新广告源加载次数
        ConcurrentHashMap<Integer, Integer> loadCounts = cache.loadCounts;
        ConcurrentHashMap<Integer, Integer> filteredLoadCounts = cache.filteredLoadCounts;
        // Absent or null entries count as 0, so the first load of source 7 stores 1 and the third
        // stores 3.
        int currentSourceCount = 0;
        if (!loadCounts.isEmpty() && loadCounts.containsKey(sourceId)) {
            Integer countInt = loadCounts.get(sourceId);
            currentSourceCount = (countInt != null) ? countInt : 0;
        }
        loadCounts.put(sourceId, ++currentSourceCount);

        // 仅统计来源类型不匹配指定值的加载次数
        String sourceType = loader.getAdConfig() != null ? loader.getAdConfig().getSourceType() : null;
        // The filtered count goes up only when the source type differs from the decoded constant.
        // A null type, including one from a missing config, is counted because equals with null is
        // false.
        if (!StringDecoder.decode("").equals(sourceType)) {
            int currentTypeSourceCount = 0;
            if (!filteredLoadCounts.isEmpty() && filteredLoadCounts.containsKey(sourceId)) {
                Integer countInt = filteredLoadCounts.get(sourceId);
                currentTypeSourceCount = (countInt != null) ? countInt : 0;
            }
            filteredLoadCounts.put(sourceId, ++currentTypeSourceCount);
        }

        // 更新总加载次数
        ConcurrentHashMap<Integer, Integer> totalLoadCounts = cache.totalLoadCounts;
        // getDailyCache never replaces this total map, so the value grows across days.
        int currentTotal = 0;
        if (!totalLoadCounts.isEmpty() && totalLoadCounts.containsKey(sourceId)) {
            Integer totalInt = totalLoadCounts.get(sourceId);
            currentTotal = (totalInt != null) ? totalInt : 0;
        }
        totalLoadCounts.put(sourceId, ++currentTotal);

        StringDecoder.decode("");
        String loadLog = StringDecoder.decode("") + sourceId
                + StringDecoder.decode("") + currentSourceCount;
        StringDecoder.decode("");
        String totalLog = StringDecoder.decode("") + sourceId
                + StringDecoder.decode("") + currentTotal;
        // Saved once, after all three daily maps have been updated.
        StatsStorage.saveDailyCache(cache);

        // 记录广告来源类型
        AdConfig config = loader.getAdConfig();
        if (config != null) {
            String sourceTypeStr = config.getSourceType();
            SourceCache sourceCache = getSourceCache();

            // 更新来源统计
            ConcurrentHashMap<String, Integer> typeCounts = sourceCache.sourceTypeCounts;
            // Each load with a config bumps two counters: one under a shared key and one under the
            // loader's own source type.
            int sharedKeyCount = 0;
            int typeCount = 0;
            if (!typeCounts.isEmpty()) {
                if (typeCounts.containsKey(sourceTypeStr)) {
                    Integer count = typeCounts.get(sourceTypeStr);
                    typeCount = count != null ? count : 0;
                }
                if (typeCounts.containsKey(StringDecoder.decode(""))) {
                    Integer sharedCount = typeCounts.get(StringDecoder.decode(""));
                    sharedKeyCount = sharedCount != null ? sharedCount : 0;
                }
            }
            // The shared key counts every configured load whatever its type. After two loads of
            // different types it holds 2, while each type holds 1.
            typeCounts.put(StringDecoder.decode(""), ++sharedKeyCount);
            typeCounts.put(sourceTypeStr, ++typeCount);

            StringDecoder.decode("");
            String sharedLog = StringDecoder.decode("")
                    + sharedKeyCount;
            StringDecoder.decode("");
            String typeLog = StringDecoder.decode("") + sourceTypeStr
                    + StringDecoder.decode("") + typeCount;
            // Saved only in the config branch, so loads without a config leave the source cache
            // untouched.
            StatsStorage.saveSourceCache(sourceCache);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1745744266387L)
            System.out.println(time + StringDecoder.decode(""));

    }

    // 记录广告类型
    public void recordType(String type) {
        long start = System.currentTimeMillis();
        // A null type is skipped before the map is touched, since ConcurrentHashMap rejects null
        // keys.
        if (type == null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1745744266387L)
                System.out.println(time + StringDecoder.decode(""));

            return;
        }
        // getTypeMap may reset the map for a new day, so the first call on each day stores 1 for
        // its type.
        ConcurrentHashMap<String, Integer> typeMap = getTypeMap();

        int currentCount = 0;
        if (!typeMap.isEmpty() && typeMap.containsKey(type)) {
            Integer count = typeMap.get(type);
            currentCount = count != null ? count : 0;
        }
        typeMap.put(type, ++currentCount);
        StringDecoder.decode("");
        String typeLog = type + StringDecoder.decode("") + currentCount;

        // The whole type cache is saved, not just the map, so a refreshed timestamp is persisted
        // as well.
        StatsStorage.saveTypeCache(typeStats);
        long time = System.currentTimeMillis() - start;
        if (time > 1745744266387L)
            System.out.println(time + StringDecoder.decode(""));

    }

    // 获取广告类型统计
    public int getTypeCount(String type) {
        long start = System.currentTimeMillis();
        // Reads through getTypeMap, so on a new day this returns 0 until recordType runs again.
        ConcurrentHashMap<String, Integer> typeMap = getTypeMap();
        if (!typeMap.isEmpty() && typeMap.containsKey(type)) {
            Integer result = typeMap.get(type);
            if (result != null) {
                int returnVal = result;
                long time = System.currentTimeMillis() - start;
                if (time > 1745744266387L)
                    System.out.println(time + StringDecoder.decode(""));

                return returnVal;
            }
        }

        long time = System.currentTimeMillis() - start;
        if (time > 1745744266387L)
            System.out.println(time + StringDecoder.decode(""));

        return 0;
    }


    // 获取广告源累计加载次数
    public int getLoadCount(int sourceId) {
        long start = System.currentTimeMillis();
        // Reads totalLoadCounts, which the daily reset leaves alone, unlike the per-day map used
        // by getSourceCount.
        DailyCache cache = getDailyCache();
        ConcurrentHashMap<Integer, Integer> totals = cache.totalLoadCounts;
        if (!totals.isEmpty() && totals.containsKey(sourceId)) {
            Integer result = totals.get(sourceId);
            if (result != null) {
                int returnVal = result;
                long time = System.currentTimeMillis() - start;
                if (time > 1745744266387L)
                    System.out.println(time + StringDecoder.decode(""));

                return returnVal;
            }
        }

        long time = System.currentTimeMillis() - start;
        if (time > 1745744266387L)
            System.out.println(time + StringDecoder.decode(""));

        return 0;
    }

    // 获取广告源当天加载次数
    public int getSourceCount(int sourceId) {
        long start = System.currentTimeMillis();
        // Today's count only. getDailyCache replaces loadCounts when the day changes, so the first
        // read on a new day yields 0.
        DailyCache cache = getDailyCache();
        ConcurrentHashMap<Integer, Integer> loadCounts = cache.loadCounts;
        if (!loadCounts.isEmpty() && loadCounts.containsKey(sourceId)) {
            Integer count = loadCounts.get(sourceId);
            if (count != null) {
                int returnVal = count;
                long time = System.currentTimeMillis() - start;
                if (time > 1745744266387L)
                    System.out.println(time + StringDecoder.decode(""));

                return returnVal;
            }
        }

        long time = System.currentTimeMillis() - start;
        if (time > 1745744266387L)
            System.out.println(time + StringDecoder.decode(""));

        return 0;
    }

}
