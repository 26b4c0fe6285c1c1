/*
 * Shows AdMob native ads inside a NativeAdUnitView for a given key, either from a model that is
 * already loaded or by starting loads and taking the first one that finishes. load checks the
 * global AdConfig flags and the unit's enabled flag, then runs the lookup on a main-thread scope
 * that it hands back to the caller. The first loaded model goes to a NativeLoadCallback, which
 * either binds the ad into the layout's NativeAdView or calls load again. A retry counter on the
 * creator is shared by every load it runs.
 */
package app.ads.nativead

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ads.log.AdLogger
import app.ads.AdConfig
import app.ads.AdGms
import app.ads.AdType
import app.ads.nativead.NativeHolderProvider
import ads.interstitial.loader.AdUnitList
import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView
import com.brinotix.qr.code.reader.scanner.barcode.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NativeAdCreator(
    @JvmField val context: Context,
    @JvmField val adConfig: AdConfig
) : NativeAdController {

    /**
     * Both the store and the loader manager are built on first access, and each receives this
     * creator.
     */
    private val storeLazy = lazy(
        NativeHolderProvider(this)
    )
    private val managerLazy = lazy(
        NativeLoaderFactory(this)
    )

    val store: AdUnitList
        get() = storeLazy.value
    val manager: AdLoader
        get() = managerLazy.value
    /**
     * Counts consecutive loads that ended without a native ad; any success sets it back to zero.
     */
    private var retryCount = 0

    override fun canLoad(key: String): Boolean {
        val adUnit = store.findAdUnitForKey(key)
        // True only when the key resolves to a unit, debug and test mode are off, ads are enabled
        // globally, and the unit itself is enabled.
        return adUnit != null && !AdConfig.isDebugMode && !AdConfig.isTestMode && AdConfig.isEnabled && adUnit.enabled
    }

    override fun load(
        adView: NativeAdUnitView,
        key: String,
        done: (NativeAd?) -> Unit,
        scopeLoadReturn: (CoroutineScope) -> Unit
    ) {
        // Views that have not found an ad item yet are passed a null visibility before any checks
        // run.
        if (!adView.adItemFound) {
            adView.setVisibilityItem(null)
        }
        AdLogger.log("Action: call show", AdType.NATIVE, key)
        // When the global flags block ads, done(null) runs synchronously and no scope is created.
        if (AdConfig.isDebugMode || AdConfig.isTestMode || !AdConfig.isEnabled) {
            AdLogger.log(
                "Available: blocked (prem, emergency, not active)",
                AdType.NATIVE,
                key
            )
            done(null)
            return
        }

        // Each call creates a fresh main-thread scope with its own Job and gives it to
        // scopeLoadReturn, so the caller holds a handle to every load attempt, including retries.
        CoroutineScope(Dispatchers.Main + Job()).also { scope ->
            scopeLoadReturn(scope)
            scope.launch {
                val adUnit = store.findAdUnitForKey(key)
                if (adUnit == null) {
                    AdLogger.log("Available: Key Not Found", AdType.NATIVE, key)
                    done(null)
                    return@launch
                }
                if (!adUnit.enabled) {
                    AdLogger.log("Available: Unit enable", AdType.NATIVE, key)
                    done(null)
                    return@launch
                }
                val callBack = NativeLoadCallback(scope, this@NativeAdCreator, adView, done, key, scopeLoadReturn)
                // Set to null after its first use, so only the first loaded model reaches the
                // callback, even if several loads complete.
                var pendingCallBack: AdLoader.LoadCallback? = callBack
                val adStore = manager.getHolder()
                val readyModels = ArrayList<AdGms>()
                // Gathers ready models from every holder unit whose key matches, keeping the order
                // of the lists.
                for (unit in adStore.lists) {
                    if (unit.key == key) {
                        val unitModels = ArrayList<AdGms>()
                        for (model in unit.listGms.list) {
                            // a model is ready when the ad object for the unit's format is loaded
                            val isReady = when (unit.adUnitType.ordinal) {
                                // For ordinal 0 a model also has to be unconsumed; the other
                                // ordinals only need their ad object to be present.
                                0 -> model.getNativeAd() != null && !model.consumed
                                1 -> model.getInterstitialAd() != null
                                2 -> model.getRewardInterAd() != null
                                3 -> model.getRewardAd() != null
                                4 -> model.getAppOpenAd() != null
                                else -> false
                            }
                            if (isReady) {
                                unitModels.add(model)
                            }
                        }
                        readyModels.addAll(unitModels)
                    }
                }
                val readyModel = readyModels.firstOrNull()
                val loadUnit = manager.getHolder().findAdUnit(key)
                // When the key is missing here, the lookup is logged and neither done nor the
                // callback is invoked.
                if (loadUnit == null) {
                    AdLogger.log("Available: Key Not Found", AdType.NATIVE, key)
                } else {
                    // A ready model is delivered at once, and no new loads are started.
                    if (readyModel?.getNativeAd() != null) {
                        pendingCallBack?.onLoaded(readyModel)
                        pendingCallBack = null
                    } else {
                        val onModelLoaded: (AdGms) -> Unit = { loaded ->
                            pendingCallBack?.onLoaded(loaded)
                            pendingCallBack = null
                        }
                        // Every model from filterLoaded gets a load request, and the first one to
                        // complete wins through onModelLoaded.
                        for (model in loadUnit.listGms.filterLoaded()) {
                            manager.loadAd(model) { loaded, _ -> onModelLoaded(loaded) }
                        }
                    }
                    // Runs right after the model has been delivered or the loads have been
                    // started, without waiting for those loads to finish.
                    manager.reset()
                }
            }
        }
    }

    override fun reset() {
        manager.reset()
    }

    private suspend fun bindNativeAd(
        adView: NativeAdView,
        adUnit: AdGms,
        done: (NativeAd?) -> Unit
    ) {
        // The deferred is completed before it is awaited, so await returns at once with the
        // model's current native ad.
        val deferred = CompletableDeferred<NativeAd?>()
        deferred.complete(adUnit.getNativeAd())
        val nativeAd = deferred.await()
        if (nativeAd == null) {
            done(null)
            return
        }

        AdLogger.log("Global Action: show", AdType.NATIVE, adUnit.key)

        try {
            val button = adView.findViewById<View>(R.id.button_ad)
            val buttonText = adView.findViewById<TextView>(R.id.button_text)
            val headline = adView.findViewById<View>(R.id.text_header)
            val description = adView.findViewById<View>(R.id.text_description)
            val image = adView.findViewById<View>(R.id.image_app)
            val media = adView.findViewById<MediaView>(R.id.media_content)


            buttonText?.text = nativeAd.callToAction
            adView.callToActionView = button
            adView.headlineView = headline
            adView.bodyView = description
            adView.imageView = image

            if (media != null) {
                adView.mediaView = media
                adView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            }

            (adView.headlineView as TextView).text = nativeAd.headline

            // A missing body makes the view INVISIBLE, so it keeps its space, while a missing
            // image below uses GONE and frees the space.
            if (nativeAd.body == null) {
                adView.bodyView?.visibility = View.INVISIBLE
            } else {
                adView.bodyView?.visibility = View.VISIBLE;
                (adView.bodyView as TextView).text = nativeAd.body
            }

            if (nativeAd.images.size == 0) {
                adView.imageView?.visibility = View.GONE
            } else {
                (adView.imageView as ImageView).setImageDrawable(nativeAd.images[0].drawable)
                (adView.imageView as ImageView).clipToOutline = true
                adView.imageView?.visibility = View.VISIBLE
            }

            // Any exception thrown while wiring the views is caught and ignored, and done still
            // receives the ad.
            adView.setNativeAd(nativeAd)
        } catch (e: Exception) {
        }

        done(nativeAd)

        // The model is reset only after done has been invoked.
        manager.getHolder().resetGms(adUnit)
    }

    private class NativeLoadCallback(
        private val scope: CoroutineScope,
        private val creator: NativeAdCreator,
        private val adView: NativeAdUnitView,
        private val done: (NativeAd?) -> Unit,
        private val key: String,
        private val scopeLoadReturn: (CoroutineScope) -> Unit
    ) : AdLoader.LoadCallback {
        override fun onLoaded(nativeModel: AdGms) {
            scope.launch {
                if (nativeModel.getNativeAd() == null) {
                    // The counter belongs to the creator, not to one call. Starting from 0, the
                    // fifth failure in a row sets it to 5, which fails the check, so at most four
                    // reloads run before done(null) hides the view.
                    creator.retryCount++
                    if (creator.retryCount < 5) {
                        creator.load(adView, key, done, scopeLoadReturn)
                    } else {
                        done(null)
                        adView.setVisibilityItem(false)
                    }
                } else {
                    creator.retryCount = 0
                    try {
                        // If root_ad_view is absent, the not-null assertion throws; the exception
                        // is printed and done is not invoked.
                        val view: NativeAdView = adView.findViewById<NativeAdView>(R.id.root_ad_view)!!
                        creator.bindNativeAd(view, nativeModel, done)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }


    companion object {
        /**
         * A static slot for a creator that Java code can reach; nothing in this class assigns it,
         * so it stays null until set elsewhere.
         */
        @JvmField
        var instance: NativeAdCreator? = null
    }
}
