/*
 * Builds one deferred provider whose invoke switches on an integer kind, casts the three captured
 * values to the types that branch needs, and returns the computed object or Unit. The branches
 * clean certificate chains, decode an image, send an HTTP GET and resolve the Java generic form of
 * a Kotlin supertype. Others assemble ad components from application, tracking, privacy and
 * Android components, or create div views, report a parsing error and render a selection. Kind and
 * captures are fixed when the object is built, and a capture of the wrong type fails with
 * ClassCastException when the branch runs.
 */
@file:Suppress("UNCHECKED_CAST")

package http.cache

import adsdk.AdComponents
import adsdk.AdController
import adsdk.AdLoader
import adsdk.AdRequest
import adsdk.AdUnit
import adsdk.AndroidComponent
import adsdk.ApplicationComponent
import adsdk.AssetLoader
import adsdk.ExecutorComponent
import adsdk.IdentifierStore
import adsdk.IdentityCache
import adsdk.IdentityProvider
import adsdk.IdentitySettings
import adsdk.ImpressionComponent
import adsdk.InitializerComponent
import adsdk.LazyInitializer
import adsdk.NoOpProvider
import adsdk.PrivacyComponent
import adsdk.RequestBodyBuilder
import adsdk.TrackingComponent
import adsdk.TrackingInitializer
import android.view.ViewGroup
import com.appodeal.ads.N0_2
import com.appodeal.ads.O1_2
import com.appodeal.ads.Z0_2
import com.appodeal.ads.d1_2
import com.appodeal.ads.e3_2
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.yandex.div.json.ParsingException
import components.ThemeHolder
import computation.ComponentComputation
import decoding.ImageDecoder
import descriptors.ClassDescriptor
import divcontent.DivListContent
import divdata.DivDataHolder
import divelement.DivElement
import diverrors.DataTagResolver
import divitems.DivItemData
import divpath.DivPath
import divview.DivViewCreator
import expressions.ExpressionEvaluator
import expressions.ExpressionResolver
import httpapi.HttpMethod
import httpapi.HttpResponse
import identity.ComponentIdentity
import imagerequest.ImageRequest
import imagesource.ImageSource
import app.network.SocialMediaApi
import parsing.ParsingErrorType
import reflecterrors.ReflectionException
import reflection.JavaClassHolder
import reflection.JavaTypes
import reflection.TypeRef
import resolution.ComponentBinding
import selection.SelectionContext
import shared.HttpClientConfig
import shared.ViewCreatorHolder
import storage.LazyValue
import types.KotlinType
import java.io.ByteArrayInputStream
import java.lang.reflect.Type
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.concurrent.ScheduledExecutorService
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Deferred provider shared by several call sites; [kind] selects what [invoke] computes
// from the captured [owner], [first] and [second] values.
class ProviderLambda(
    @JvmField val owner: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    // The boolean only selects this overload; the last two captured values arrive in swapped order.
    constructor(owner: Any?, swapped: Boolean, second: Any?, first: Any?, kind: Int) :
        this(owner, first, second, kind)

    /**
     * Nothing is cached here, so every call repeats the branch's work and its side effects.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0: owner is the pinner, first the raw certificates and second the hostname. The
            // raw list is used when there is no cleaner or clean returns null, and the map throws
            // if any element is not an X509Certificate.
            0 -> {
                val cleaner = (owner as CertificatePinner).chainCleaner
                val certificates = first as List<Certificate>
                val cleaned = cleaner?.clean(second as String, certificates)
                (cleaned ?: certificates).map { it as X509Certificate }
            }
            // Kind 1 requires a cleaner and fails with NullPointerException when the pinner has
            // none; it cleans the handshake's peer certificates for the host of the address URL.
            1 -> {
                val cleaner = (owner as CertificatePinner).chainCleaner!!
                val certificates = (first as ConnectionHandshake).peerCertificates()
                cleaner.clean((second as ConnectionAddress).url.host, certificates)
            }
            // Kind 2 takes decode options from the request payload, which must be an ImageSource,
            // and decodes the captured byte stream with the owner decoder.
            2 -> {
                val options = ((second as ImageRequest).payload.data as ImageSource).decodeOptions
                val stream = first as ByteArrayInputStream
                (owner as ImageDecoder).decode(stream, options)
            }
            // Kind 3 sends a GET to the URL string in second with the string map in first through
            // the owner's HTTP config, then casts the result of Fg.m_2.b0 to HttpResponse.
            3 -> {
                val client = (owner as SocialMediaApi).httpConfig
                Fg.m_2.b0(client.request(second as String, HttpMethod.GET, first as Map<String, String>)) as HttpResponse
            }
            // Kind 4 passes the view group and second through owner, discards any result and
            // returns Unit.
            4 -> {
                (owner as androidx.fragment.app.n_2).f.e(first as ViewGroup, second)
                Unit
            }
            // Kind 5 needs the owner's classifier to be a class descriptor that maps to a Java
            // class, and throws ReflectionException otherwise.
            5 -> {
                val classifier = (owner as KotlinType).typeConstructor().declarationDescriptor()
                if (classifier !is ClassDescriptor) {
                    throw ReflectionException("Supertype not a class: $classifier")
                }
                val superclass = JavaTypes.toJavaClass(classifier)
                val typeRef = first as TypeRef
                if (superclass == null) {
                    throw ReflectionException("Unsupported superclass of $typeRef: $classifier")
                }
                val holder = second as JavaClassHolder
                // A match on the direct superclass returns the generic superclass before any
                // interface is searched.
                val isDirectSuperclass = holder.jClass.superclass == superclass
                val jClass = holder.jClass
                val genericSuperclass: Type
                if (isDirectSuperclass) {
                    genericSuperclass = jClass.genericSuperclass!!
                } else {
                    val interfaces = jClass.interfaces
                    // getInterfaces and getGenericInterfaces list interfaces in the same
                    // declaration order, so the interface at index 1 maps to genericInterfaces[1];
                    // index -1 means the class implements no such interface.
                    val index = interfaces.indexOf(superclass)
                    if (index < 0) {
                        throw ReflectionException("No superclass of $typeRef in Java reflection for $classifier")
                    }
                    genericSuperclass = jClass.genericInterfaces[index]!!
                }
                genericSuperclass
            }
            // Kind 6 assigns first to r and calls d with the impression data, and only after that
            // calls v on the controller from N0_2.c(), passing the same held object.
            6 -> {
                val holder = owner as d1_2
                val adObject: O1_2 = holder.a
                adObject.r = first as com.appodeal.ads.nativead.a_2
                adObject.d(second as ImpressionLevelData)
                val controller: e3_2 = N0_2.c()
                val adUnit: Z0_2 = holder.a
                controller.v(adUnit.a, adUnit)
                Unit
            }
            // Kind 9 evaluates first against the resolver in second and passes the value to owner,
            // a one-argument function whose result is dropped.
            9 -> {
                val value = (first as ExpressionEvaluator).evaluate(second as ExpressionResolver)
                (owner as (Any?) -> Any?).invoke(value)
                Unit
            }
            // Kind 10 builds an AdLoader from the background executor, the app's request factory,
            // network, session, config and consent store, and the tracking event tracker.
            10 -> {
                val executor: ScheduledExecutorService = (owner as ExecutorComponent).backgroundExecutor.value
                val app = first as ApplicationComponent
                val requestFactory = app.requestFactory()
                val networkService = app.networkService()
                val sessionInfo = app.sessionInfo()
                val sdkConfig = app.sdkConfig()
                val consentStore = app.consentStore.value
                val eventTracker = (second as TrackingComponent).eventTracker()
                AdLoader(executor, requestFactory, networkService, sessionInfo, sdkConfig, consentStore, eventTracker)
            }
            // Kind 11 gathers context, device, session, config, preferences, consent, mediation,
            // connectivity, identity and environment values for a RequestBodyBuilder, with null as
            // the tenth argument.
            11 -> {
                val android = owner as AndroidComponent
                val context = android.context
                val app = first as ApplicationComponent
                val deviceInfo = app.deviceInfo.value
                val sessionInfo = app.sessionInfo()
                val sdkConfig = app.sdkConfig()
                val preferences = android.preferences()
                val consentStore = app.consentStore.value
                val mediation = app.mediation.value
                val connectivity = app.connectivity.value
                val identityProvider = (second as PrivacyComponent).identityProvider.value
                val environment = app.environment.value
                RequestBodyBuilder(
                    context, deviceInfo, sessionInfo, sdkConfig, preferences, consentStore, mediation,
                    connectivity, identityProvider, null, environment
                )
            }
            // Kind 12 wraps each dependency in its own lazy, so no initializer runs until
            // AdComponents reads that value. sourceLazy yields lazies with selectors 2 and 3, and
            // tracking yields four with selectors 0 to 3; the constructor receives them in a
            // different order from their creation.
            12 -> {
                val tracking = first as TrackingComponent
                val trackingLazy0 = lazy(TrackingInitializer(tracking, 0))
                val sourceLazy = second as Lazy<*>
                val sourceLazy2 = lazy(LazyInitializer(sourceLazy, 2))
                val sourceLazy3 = lazy(LazyInitializer(sourceLazy, 3))
                val trackingLazy1 = lazy(TrackingInitializer(tracking, 1))
                val trackingLazy2 = lazy(TrackingInitializer(tracking, 2))
                val trackingLazy3 = lazy(TrackingInitializer(tracking, 3))
                val ownerLazy = owner as Lazy<*>
                AdComponents(sourceLazy3, trackingLazy0, sourceLazy2, ownerLazy, trackingLazy1, trackingLazy2, trackingLazy3)
            }
            // Kind 13 calls owner, a three-argument function, with the unit's placement, the unit
            // and the request, and requires the result to be an AdController.
            13 -> {
                val adUnit = first as AdUnit
                val placement = adUnit.placement
                val request = second as AdRequest
                (owner as (Any?, Any?, Any?) -> Any?).invoke(placement, adUnit, request) as AdController
            }
            // Kind 14 builds one HTTP client config and shares it among the identity cache and
            // both identifier stores, so all three use the same preferences and event tracker. It
            // sets IdentitySettings(2) before returning the provider.
            14 -> {
                val preferences = (owner as AndroidComponent).preferences()
                val eventTracker = (first as TrackingComponent).eventTracker()
                val client = HttpClientConfig(preferences, eventTracker)
                val identityCache = IdentityCache(client, eventTracker)
                val identifierStore = IdentifierStore(client)
                val noOpProvider = NoOpProvider()
                val secondIdentifierStore = IdentifierStore(client)
                val privacy = second as PrivacyComponent
                val clock = privacy.clock.value
                val deviceSource = privacy.deviceSource.value
                val sessionId: String = privacy.sessionId.value
                val provider = IdentityProvider(identityCache, identifierStore, noOpProvider, secondIdentifierStore, clock, deviceSource)
                provider.settings = IdentitySettings(2)
                provider
            }
            // Kind 15 returns a new NoOpProvider on every call.
            15 -> {
                val sdkInitializer = (owner as InitializerComponent).sdkInitializer.value
                val app = first as ApplicationComponent
                val networkService = app.networkService()
                val requestBodyBuilder = app.requestBodyBuilder()
                val eventTracker = (second as TrackingComponent).eventTracker()
                NoOpProvider()
            }
            // Kind 16 builds an AssetLoader from the Android context and file store, the app's
            // device info and config, and the impression tracker.
            16 -> {
                val android = owner as AndroidComponent
                val context = android.context
                val fileStore = android.fileStore.value
                val app = first as ApplicationComponent
                val deviceInfo = app.deviceInfo.value
                val sdkConfig = app.sdkConfig()
                val impressionTracker = (second as ImpressionComponent).impressionTracker.value
                AssetLoader(context, fileStore, deviceInfo, sdkConfig, impressionTracker)
            }
            // Kind 17 requires the holder's creator to be a DivViewCreator and returns the view it
            // creates for the list content and element.
            17 -> ((owner as ViewCreatorHolder).creator as DivViewCreator).createView(first as DivListContent, second as DivElement)
            // Kind 18 reports a MISSING_VALUE error in a scope built from the element's data tag
            // and data. For a path that prints as root/0, the message is Value for key 'id' at
            // path 'root/0' is missing.
            18 -> {
                val resolver = (owner as DivDataHolder).resolver as DataTagResolver
                val element = first as DivElement
                val scope = resolver.createScope(element.dataTag, element.divData)
                val path = (second as DivPath).toString()
                val errorType = ParsingErrorType.MISSING_VALUE
                val message = "Value for key 'id' at path '$path' is missing"
                scope.report(ParsingException(errorType, message))
                Unit
            }
            // Kind 19 renders the selected items for the item's selection id on the context view
            // under the name selection, passing null as the last argument.
            19 -> {
                val context = owner as SelectionContext
                val renderer = context.renderer
                val item = second as DivItemData
                val selectedItems = first as List<*>
                renderer.renderSelection(context.view, item.selectionId, selectedItems, "selection", null)
                Unit
            }
            else -> {
                // Any other kind, including 7, 8, values above 19 and negative values, returns a
                // LazyValue in the binding's storage manager. Its task computes from the binding,
                // the identity and the ref.
                val componentBinding = owner as ComponentBinding
                val storageManager = (componentBinding.context.components as ThemeHolder).storageManager
                val componentIdentity = first as ComponentIdentity
                val ref = second as Ref.ObjectRef<*>
                val task = ComponentComputation(componentBinding, componentIdentity, ref)
                LazyValue(storageManager, task)
            }
        }
    }
}
