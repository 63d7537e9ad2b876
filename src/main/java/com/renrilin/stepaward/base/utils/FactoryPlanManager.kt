/*
 * Decides which build ids apply to the running app by testing its product id against several fixed
 * id lists, and separately checks a build id against a configured list behind a feature switch.
 * Each list and the product id live in Kotlin lazy holders. Each holder is built once on first
 * access, using the default synchronized mode, and is then shared for the life of the process. The
 * full product list pulls in the oppo and hw lists, and the hw list pulls in the honor list, so
 * the first getProductIds call builds all four. buildIdList combines the membership checks into
 * one result list.
 */
package com.renrilin.stepaward.base.utils

import android.os.Build
import unnamed.AppEnvironment
import unnamed.ConfigReader
import unnamed.FeatureSwitch
import unnamed.Log
import unnamed.StringDecoder

object FactoryPlanManager {

    /**
     * Read once from the app environment config, so getProductId never sees later config changes.
     */
    private val productIdLazy = lazy {
        val productId = AppEnvironment.getInstance().getConfig().getProductId()
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
        productId
    }

    /**
     * The oppo ids are also copied into the full product list, so any match here is a match there
     * too.
     */
    private val oppoProductIdsLazy = lazy {
        val list = mutableListOf<String>()
        list.add(StringDecoder.decode(""))
        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
        if (System.currentTimeMillis() < Build.VERSION_CODES.KITKAT) {
            print(StringDecoder.decode(""))
        }
        list
    }

    /**
     * Built from fixed entries plus the oppo and hw lists. Entries are appended without
     * deduplication, so an id from several sources can appear more than once; this does not change
     * the result of contains.
     */
    private val productIdsLazy = lazy {
        val list = mutableListOf<String>()
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        // Calling the public getters here forces the oppo and hw holders, and through hw the honor
        // holder, before this list is returned.
        list.addAll(getOppoProductIds())
        list.addAll(getHwProductIds())
        if (Build.BRAND == StringDecoder.decode("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
        }
        if (Build.BRAND == StringDecoder.decode("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
        }
        list
    }

    /**
     * Fixed entries followed by the honor list, so honor membership implies hw membership.
     */
    private val hwProductIdsLazy = lazy {
        val list = mutableListOf<String>()
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        list.addAll(getHonorProductIds())
        if (Build.BRAND == StringDecoder.decode("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
        list
    }

    private val honorProductIdsLazy = lazy {
        val list = mutableListOf<String>()
        if (Build.BRAND == StringDecoder.decode("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
        list
    }

    /**
     * Compares the product id by exact string equality through contains. The run block hands back
     * its receiver unchanged, so the result is just the membership test; the other checks follow
     * the same pattern.
     */
    fun isInOppoProductIds(): Boolean {
        return getOppoProductIds().contains(getProductId()).run {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
            this
        }
    }

    /**
     * Returns the cached value; the first call anywhere triggers the config read.
     */
    fun getProductId(): String {
        return productIdLazy.value.run {
            if (Build.BRAND == StringDecoder.decode("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println(StringDecoder.decode(""))
                }
            }
            this
        }
    }

    /**
     * True whenever isInOppoProductIds or isInHwProductIds is true, because both lists are folded
     * into the full list.
     */
    fun isInProductIds(): Boolean {
        return getProductIds().contains(getProductId()).run {
            if (System.currentTimeMillis() < Build.VERSION_CODES.KITKAT) {
                print(StringDecoder.decode(""))
            }
            this
        }
    }

    fun isInHonorProductIds(): Boolean {
        return getHonorProductIds().contains(getProductId()).run {
            if (Math.floorDiv(12, 10) < 0) {
                println(StringDecoder.decode(""))
            }
            this
        }
    }

    /**
     * Also true for every honor id, since the hw list contains the honor list.
     */
    fun isInHwProductIds(): Boolean {
        return getHwProductIds().contains(getProductId()).run {
            if (67108864L > System.currentTimeMillis()) {
                println(StringDecoder.decode(""))
            }
            this
        }
    }

    /**
     * Returns the same list instance on every call. The full list copied its elements once with
     * addAll, so a later change to this list would not show up there.
     */
    fun getOppoProductIds(): List<String> {
        return oppoProductIdsLazy.value.run {
            if (System.currentTimeMillis() < Build.VERSION_CODES.KITKAT) {
                print(StringDecoder.decode(""))
            }
            this
        }
    }

    fun getHonorProductIds(): List<String> {
        return honorProductIdsLazy.value.run {
            if (System.currentTimeMillis() < Build.VERSION_CODES.KITKAT) {
                print(StringDecoder.decode(""))
            }
            this
        }
    }

    fun getProductIds(): List<String> {
        return productIdsLazy.value.run {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
            this
        }
    }

    fun getHwProductIds(): List<String> {
        return hwProductIdsLazy.value.run {
            if (System.currentTimeMillis() < Build.VERSION_CODES.KITKAT) {
                print(StringDecoder.decode(""))
            }
            this
        }
    }

    /**
     * Adds entries in branch order, one group of entries per matching check, and the groups
     * overlap. For example, an oppo product id passes both the oppo and full-list checks, giving
     * at least three entries (one plus two). An honor id passes the honor, hw and full checks,
     * giving at least four. A product id found in no list yields an empty list.
     */
    fun buildIdList(): List<String> {
        val list = mutableListOf<String>()
        if (isInOppoProductIds()) {
            list.add(StringDecoder.decode(""))
        }
        if (isInProductIds()) {
            list.add(StringDecoder.decode(""))
            list.add(StringDecoder.decode(""))
        }
        if (isInHwProductIds()) {
            list.add(StringDecoder.decode(""))
        }
        if (isInHonorProductIds()) {
            list.add(StringDecoder.decode(""))
        }
        return list.run {
            if (Math.floorDiv(12, 10) < 0) {
                println(StringDecoder.decode(""))
            }
            this
        }
    }

    // When the switch is off every id counts as configured; a failed lookup counts as not configured.
    fun isIdInConfig(buildId: String): Boolean {
        // Still false at the end only when the switch is on and the lookup throws.
        var allowed = false
        if (FeatureSwitch.isEnabled()) {
            try {
                // Reads one config string and splits it into tokens. Kotlin's split does not trim,
                // so a token matches only if it equals buildId exactly.
                val idList = ConfigReader.getString(StringDecoder.decode("")).split(StringDecoder.decode(""))
                val result = idList.contains(buildId)
                Log.debug(StringDecoder.decode("") + buildId)
                if (Math.floorDiv(12, 10) < 0) {
                    println(StringDecoder.decode(""))
                }
                // Returns straight from the try, so a successful lookup skips the fallback below.
                // The debug log runs only after the read and split have succeeded.
                return result
            } catch (ignore: Exception) {
            }
        } else {
            allowed = true
        }
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
        return allowed
    }
}
