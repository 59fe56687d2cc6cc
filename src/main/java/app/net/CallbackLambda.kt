/*
 * Runs one of thirty deferred actions on the stored target and argument, and returns that action's
 * result or Unit. The selector picks the action: 0 through 28 each have their own branch, and any
 * other value runs the item-list branch at the end. Each branch casts target and argument to the
 * types it needs, so a mismatched pair throws ClassCastException when invoke runs, not when the
 * object is built. No state is kept between calls, and invoke may run any number of times. Only
 * branch 24 takes a lock, and only on the registry it is handed.
 */
package app.net

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.m_2
import androidx.fragment.app.n_2
import androidx.lifecycle.viewModelScope
import app.annotations.EntryRenderer
import app.binding.ItemBinder
import app.builtins.BuiltInClassFactory
import app.builtins.BuiltInsSettings
import app.builtins.JvmBuiltInsHost
import app.builtins.SyntheticMemberScope
import app.common.CollectionUtils
import app.common.CollectionUtils2
import app.common.Collections2
import app.common.EmptyMapSingleton
import app.common.EmptySetSingleton
import app.common.MapUtils
import app.container.AppContainer
import app.container.TaskProviderFunction
import app.container.TaskProviders
import app.core.LazyMode
import app.coroutines.CoroutineHelper
import app.declarations.SyntheticClassDeclaration
import app.deserialization.AnnotationDeserializerHost
import app.deserialization.DeserializationParts
import deserialization.DispatchLambda
import app.deserialized.DeserializedDeclaration
import app.descriptors.ClassDeclaration
import app.descriptors.ConstructorDeclaration
import app.descriptors.ContainerDeclaration
import app.descriptors.DeclarationKind
import app.descriptors.DeclarationLookups
import app.descriptors.DeclarationModality
import app.descriptors.FunctionDeclaration
import app.descriptorutil.DescriptorLookups
import app.errors.ReflectionResolutionError
import app.evaluation.EvaluationScope
import app.expression.ExpressionEvaluator
import app.fetch.PageClient
import app.http.HttpMethod
import app.http.Response
import app.itemlist.ItemActionJob
import app.itemlist.ItemListFragment
import app.itemmodel.ListEntry
import app.javacomponents.JavaComponents
import app.javacomponents.TypeParameterSource
import app.javascope.JavaClassDeclaration
import app.jsonnames.JsonFormat
import app.jsonnames.JsonNamesMarker
import app.jvmdesc.JvmDescriptors
import app.lazy.LazyUtils
import app.listitems.ListItem
import app.main.MainFragment
import app.main.WorkStatusRefresher
import app.names.SimpleName
import app.nametable.NameTable
import app.observe.ListenerSubscription
import app.observe.RegistryListener
import app.pages.PageFetcher
import post.PostItem
import app.prefs.PreferenceStoreKey
import premium.PremiumFragment
import app.projection.ProjectionFactory
import app.projection.ProjectionValue
import app.projection.VarianceKind
import app.proto.ProtoMember
import app.proto.Size2
import app.reflect.ArgumentTypeLambda
import app.reflect.ArgumentsLambda
import app.reflect.DescriptorRendering
import app.reflect.JvmSignatureMapper
import app.reflect.ReflectLambda
import app.reflect.ReflectedFunction
import app.holder.TaggedHolder
import app.resolution.ResolverContext
import app.resolve.InlineClassChecks
import app.retry.DownloadListener
import app.retry.RetryTask
import request.TimeoutStrategy
import app.storage.StorageHub
import app.text.StringChecks
import app.text.StringOps
import app.typechecker.SupertypeListHolder
import app.typechecker.TypeRefiner
import app.typemarkers.TypeMarker
import app.types.KotlinType
import app.types.LazyTypeHolder
import app.types.TypeProjection
import app.types.TypeWrapper
import app.util2.ClassFallback
import app.util2.StateCell
import com.appodeal.ads.E1_2
import com.appodeal.ads.d1_2
import com.appodeal.ads.f2_2
import com.appodeal.ads.inapp.InAppPurchase
import com.appodeal.ads.j2_2
import com.appodeal.ads.k1_2
import com.appodeal.ads.modules.common.internal.domain.ParsePriceUseCase
import com.appodeal.ads.unified.UnifiedNativeAd
import kotlinx.serialization.json.internal.JsonException
import raldenor.SerialDescriptor
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Runs one of several deferred actions, chosen by [selector], on [target] with [argument].
 */
class CallbackLambda(val selector: Int, val target: Any?, val argument: Any?) : () -> Any? {
  override fun invoke(): Any? {
    when (selector) {
        0->{
          // Maps each suggested JSON name to the index of the property that declared it.
          // LinkedHashMap keeps names in the order they were found.
          val nameMap = LinkedHashMap<String,Int>()

          val descriptor = target as SerialDescriptor
          val json = argument as JsonFormat
          var key: String
          JsonNamingChecks.check(json, descriptor)
          for (i in 0 until descriptor.e()) {
            val annotations = descriptor.g(i) as Iterable<*>
            val arrayList = ArrayList<JsonNamesMarker>()
            for (next in annotations){
              if (next is JsonNamesMarker)
                arrayList.add(next)
            }
            // A null result skips the property, so only properties that yield a single marker add
            // names.
            val marker = CollectionUtils.singleOrNull(arrayList) as JsonNamesMarker?
            if (marker==null)continue

              val suggestedNames = marker.names() ?: continue
              for (suggested in suggestedNames) {
                  key=suggested
                // A name seen twice throws instead of being overwritten. If property 0 suggests
                // "id" and property 2 also suggests "id", the exception names both properties. If
                // one property lists "id" twice, it throws as well, naming the same property
                // twice.
                if (!nameMap.containsKey(key)){
                  nameMap[key] = i
                } else {
                  throw JsonException(
                    "The suggested name '" + key + "' for property " + descriptor.f(
                      i
                    ) + " is already one of the names for property " + descriptor.f(
                      (MapUtils.getValue(key, nameMap) as Number).toInt()
                    ) + " in " + descriptor
                  )
                }
              }
          }

          // Returns the shared empty map rather than the new empty one.
          return if (nameMap.isEmpty()) EmptyMapSingleton.INSTANCE else nameMap
        }
        1->
        {
          val fragment = target as PremiumFragment
          val subscriptionId = argument as String
          fragment.getViewModel().messageList.accept(subscriptionId)
          return Unit
        }
        2->{
          val container = target as AppContainer
          // A new provider and RetryTask are built on every call, so invocations never share a
          // task.
          val provider = TaskProviders.create(container.source, TaskProviderFunction.INSTANCE)
          return RetryTask(provider, argument as DownloadListener)
        }
      3->{
      val viewModel=(target as MainFragment).getViewModel()
      val attachment= (argument as PostItem).sharedItem.info.attachment
      // When the post has no attachment, nothing is launched, but Unit is still returned.
      if (attachment != null) {
        CoroutineHelper.launch(viewModel.viewModelScope, null, 0, WorkStatusRefresher(viewModel, attachment, null), 3)
      }
      return Unit
     }
      4->{
        val scope=argument as EvaluationScope
        // The order matters here. The expression is evaluated against the current state first, and
        // the scope is then updated from that state's value. The result returned is the evaluation
        // result, not the updated value.
        val evaluate=(target as ExpressionEvaluator).evaluate(scope.current)
        scope.update(scope.current.value)
        return evaluate
      }
      5->{
        val binder = target as ItemBinder
        val item = argument as ListItem
        (binder.onItemClick as Function1<ListItem, Unit>).invoke(item)
        return Unit
      }
      6->{
        val host = target as AnnotationDeserializerHost
        val context = host.context
        val size = argument as Size2
        // The Size2 argument is loaded against the context's name table and returned unchanged.
        val annotation = (context.components as DeserializationParts).annotationLoader.loadAnnotation(size, context.resolver as NameTable)
        return annotation
      }
      7->{
        val declaration = target as DeserializedDeclaration
        val annotationLoader = (declaration.context.components as DeserializationParts).annotationLoader
        val annotations = annotationLoader.loadAnnotations(declaration.container, argument as ProtoMember)
        // The loaded annotations are copied into a list.
        return CollectionUtils.toList(
            annotations as Iterable<*>
      )
      }
        8->{
          // The holder's computation runs again on every invocation, and its result must be a
          // KotlinType or the casts throw.
          val computed = ((argument as LazyTypeHolder).computation as Function0<*>).invoke()
          val marker = computed as TypeMarker
          (target as TypeRefiner).javaClass
          return marker as KotlinType
        }
      9->{
        val strategy =target as TimeoutStrategy
        // A stored "SIA_URL" that is empty is treated like a missing one, and the fixed fallback
        // from b_2.p is used instead.
        val url = strategy.session.store.getString("SIA_URL")
            .run { if (isNotEmpty()) this else null }
            ?: android.support.v4.media.session.b_2.p("aHR0cHM6Ly9zYXZlZnJlZS5hcHAvYXBpL2FqYXhTZWFyY2g=")
        // Sends a POST with the query string in "q" plus fixed form fields, using the strategy's
        // cookie jar and headers. Only the first element of the request result is returned, cast
        // to Response.
        return CollectionUtils.first(StateCell.request(
          strategy.cookieJar,
          url,
          HttpMethod.POST,
          strategy.headers as Map<String, Any?>,
          MapUtils.mapOf(
            Pair("q", argument as String),
            Pair("w", ""),
            Pair(android.support.v4.media.session.b_2.p("bGFuZw=="), "en"),
            Pair("v", "v2"),
            Pair(android.support.v4.media.session.b_2.p("Y2Z0b2tlbg=="), "")
          ),
          null, false, null, 112
        )) as Response
      }
      10->{
        // For argument "main" this gives divkit_optimized_viewpool_profile_main.json directly
        // under filesDir.
        return File((target as Context).filesDir, String.format("divkit_optimized_viewpool_profile_%s.json", argument as String))
      }
      11->{
        // The lazy supertype list is forced here. A null list is replaced by the shared empty
        // collection, so the loop simply produces an empty result.
        val value = ((target as SupertypeListHolder).supertypes as Lazy<*>).value as List<*>?
        val supertypes = (value ?: Collections2.INSTANCE) as Iterable<*>
        val list = ArrayList<Any?>(CollectionUtils2.collectionSizeOrDefault(supertypes, 10))
        for (next in supertypes) {
          // Each supertype is refined with the same refiner, and the output keeps the input order.
          list.add((next as TypeWrapper).refine(argument as TypeRefiner))
        }
        return list
      }
      12->{
        val context = target as Context
        val name = (argument as PreferenceStoreKey).name
        // Uses the application context's filesDir. For a key named "settings", this gives
        // filesDir/datastore/settings.preferences_pb.
        return File(context.applicationContext.filesDir, "datastore/"+(name+".preferences_pb"))
      }
      13->{
        // Level 2 is VERBOSE, so the message is logged only when that level is enabled for the
        // tag.
        if (Log.isLoggable("FragmentManager", 2)) {
          Log.v("FragmentManager", "Animating to start")
        }
        val info = target as n_2

        val handler = info.f
        val transition = info.q
        val container = argument as ViewGroup
        // A null transition throws NullPointerException before the handler is called.
        handler.d(transition!!, m_2(info, container))
        return Unit
      }
      14->{
        val function = target as ReflectedFunction
        val container = function.container
        val name = argument as String
        val signature = function.signature
        val collection: Collection<*>
        val arrayList = ArrayList<Any?>()
        // The name "<init>" selects constructors, and any other name selects the container's
        // functions with that name. Each candidate is kept only if its JVM signature equals the
        // stored one exactly.
        if (name == "<init>") {
          collection = CollectionUtils.toList(container.constructorDescriptors() as Iterable<*>) as Collection<*>

          for (next in collection) {
            val constructor = next as ConstructorDeclaration

            var computed: String
            // Constructors that need a mangled signature, but whose owner is not an inline class,
            // fall back to the plain mapped signature.
            if (constructor.requiresMangledSignature()) {
              val containing = constructor.getContainingDeclaration()
              // Inline class constructors are compiled to a "constructor-impl" method returning the class
              if (InlineClassChecks.isInlineClass(containing)) {
                val mapped = JvmSignatureMapper.mapSignature(constructor).asString()
                if (!StringChecks.startsWith(
                    mapped,
                    "constructor-impl",
                    false
                  ) || !StringChecks.endsWith(
                    mapped,
                    ")V",
                    false
                  )
                ) {
                  throw IllegalArgumentException(
                    "Invalid signature of $constructor: $mapped".toString()
                  )
                }
                // Replaces the void return type with the owner's type. For example,
                // "constructor-impl(I)V" becomes "constructor-impl(I)" followed by the descriptor
                // of the owning class. Only the trailing V is removed.
                val withoutReturn = StringOps.removeSuffix(mapped, "V")
                val owner = constructor.getContainingDeclaration()
                computed = withoutReturn + JvmDescriptors.descriptorOf(
                    DescriptorLookups.classIdOf(owner)!!.fqName()
                  )
              } else {
                computed = JvmSignatureMapper.mapSignature(constructor).asString()
              }

            } else {
              computed = JvmSignatureMapper.mapSignature(constructor).asString()
            }
            if (computed == signature) {
              arrayList.add(next)
            }
          }
        }
        else {
          collection = container.functionsByName(SimpleName.identifier(name))
          for (next in collection){
            if (JvmSignatureMapper.mapSignature(next as FunctionDeclaration).asString() == signature) {
              arrayList.add(next)
            }
          }
        }

        // Both zero matches and several matches fail. The message lists every candidate that was
        // examined, one per line, or says that no members were found.
        if (arrayList.size != 1) {
          val members = CollectionUtils.joinToString(collection as Iterable<*>, "\n", null, null, DescriptorRendering.RENDER, 30)
          throw ReflectionResolutionError(
            "Function '" + name + "' (JVM signature: " + signature + ") not resolved in " + container + ':' +
              (if (members.length == 0) " no members found" else "\n" + members)
          )
        }
        // The list has exactly one element at this point.
        return CollectionUtils.single(arrayList) as FunctionDeclaration
      }

      15->{
        val taggedHolder = target as TaggedHolder
        val arguments = taggedHolder.type.arguments()
        // A type with no arguments returns the shared empty list and builds no lazy value.
        return if (arguments.isEmpty()) {
          Collections2.INSTANCE
        } else {
          // A single lazy value is shared by every argument's type lambda. PUBLICATION mode lets
          // concurrent callers compute it, and the first result to be stored is kept.
          val lazy = LazyUtils.create(LazyMode.PUBLICATION, ArgumentsLambda(taggedHolder, 0))
          val mutableList: MutableList<Any?> = ArrayList(CollectionUtils2.collectionSizeOrDefault(arguments as Iterable<*>, 10))
          var i = 0
          for (next in arguments) {
            val i2 = i + 1
            val projection: ProjectionValue
            val typeProjection = next as TypeProjection
            if (typeProjection.isStarProjection()) {
              projection = ProjectionValue.STAR
            } else {
              val type = typeProjection.getType()
              val holder = TaggedHolder(
                type,
                if ((argument as Function0<*>?) == null) null else ArgumentTypeLambda(
                  taggedHolder,
                  i,
                  lazy
                )
              )
              // Ordinals 0, 1 and 2 of the projection kind map to invariant, in and out.
              projection = when (typeProjection.projectionKind().ordinal) {
                0 -> ProjectionFactory.invariant(holder)
                1 -> ProjectionValue(VarianceKind.IN, holder)
                2 -> ProjectionValue(VarianceKind.OUT, holder)
                else -> throw NoWhenBranchMatchedException()
              }
            }

            mutableList.add(projection)
            // The index also advances past star projections, so each lambda's index matches its
            // position in the original argument list.
            i = i2
          }
           mutableList
        }
      }

      16->{
        // Sends a GET to the given address with no headers and no body, using the client's cookie
        // jar. The first result is returned as a Response.
        return CollectionUtils.first(StateCell.request(
          (target as PageClient).cookieJar,
          argument as String,
          HttpMethod.GET,null,null,null, false,null,124
        )) as Response
      }
      17->{
        val stringBuilder = StringBuilder()
        stringBuilder.append('@')
        // Builds "@" plus the canonical class name, followed by the map's entries. The entries go
        // inside parentheses, separated by ", ", and each is rendered by EntryRenderer.
        stringBuilder.append((target as Class<*>).canonicalName)
        CollectionUtils.joinTo(
          (argument as Map<*, *>).entries, stringBuilder, ", ", "(", ")", EntryRenderer.INSTANCE, 48
        )
        return stringBuilder.toString()
      }
      18->{
        (target as UnifiedNativeAd).processClick(DispatchLambda(argument as d1_2, 25))
        return Unit
      }
      19->{
        val params=argument as j2_2
        // Any value of params.d not listed falls through to the last address. The chosen address
        // is returned only when params.b is true, and null otherwise.
        return when (params.d) {
          "banner_320" ->"http://herokuapp.appodeal.com/android_waterfall_banner"
          "banner_mrec" -> "http://herokuapp.appodeal.com/android_waterfall_mrec"
          "banner" -> "http://herokuapp.appodeal.com/android_waterfall_interstitial"
          "native" -> "http://herokuapp.appodeal.com/android_waterfall_native"
          else -> "http://herokuapp.appodeal.com/android_waterfall_rewarded_video"
        }.run {
          if (params.b) {
             this
          } else null
        }
      }
      20->{
        // Mode 0 opens the preferences file as private to the app.
        return (target as com.appodeal.ads.context.h_2).a.applicationContext.getSharedPreferences(argument as String, 0)
      }
      21->{
        val context = target as Context
        val applicationContext = context.applicationContext
        val purchase = argument as InAppPurchase
        // A price that cannot be parsed is reported as 0.0, with the purchase's currency
        // unchanged.
        val price = (k1_2.l.value as ParsePriceUseCase).invoke(purchase.price, purchase.currency)
        k1_2.d(applicationContext, price ?: 0.0, purchase.currency)
        return Unit
      }
      22->{
        val adType = (target as f2_2).a().f
        val event=argument as E1_2
        // The breadcrumb is built with the fixed action "Closed", the ad type and the event.
        return com.appodeal.ads.analytics.breadcrumbs.b_2("Closed", adType, event)
      }
      23->{
        val fetcher=target as PageFetcher
        // Same request shape as the GET branch above, but it sends the fetcher's headers.
        return CollectionUtils.first(StateCell.request(
          fetcher.cookieJar,
          argument as String,
          HttpMethod.GET,
          fetcher.headers as Map<String, Any?>,
          null,
          null, false,null,
          120
        )) as Response
      }
      24->{
        val registry = (target as ListenerSubscription).registry
        val listener = argument as RegistryListener
        // The check and the callback run under the registry's lock, so they cannot interleave with
        // other changes made under that same lock.
        synchronized(registry.lock) {
          // The callback fires only when this call actually removed the listener and the set is
          // now empty. Removing a listener that was never registered, or was already removed, does
          // not fire it again.
          if ((registry.listeners as LinkedHashSet<Any?>).remove(listener) && (registry.listeners as LinkedHashSet<*>).isEmpty()) {
            registry.onLastListenerRemoved()
          }
        }
        return Unit
      }

      25->{
        val factory = target as BuiltInClassFactory
        // The containing declaration is computed from the factory's module on every call.
        val containing = factory.computeContainingDeclaration.invoke(factory.module) as ContainerDeclaration
        val supertypes = io.sentry.config.a_2.o(factory.module.builtIns.anyType()) as Collection<*>
        val storage = argument as StorageHub
        // Builds an abstract interface declaration whose only supertype list is whatever o builds
        // from the module's Any type.
        val classDeclaration = SyntheticClassDeclaration(containing, BuiltInClassFactory.CLASS_NAME, DeclarationModality.ABSTRACT, DeclarationKind.INTERFACE, supertypes, storage)
        // The declaration must be initialized with its member scope before it is returned, and the
        // scope gets the same storage.
        classDeclaration.initialize(SyntheticMemberScope(storage, classDeclaration), EmptySetSingleton.INSTANCE, null)
        return classDeclaration
      }
      26->{
        val host = target as JvmBuiltInsHost

        // The settings object receives a ReflectLambda with selector 21 over the same host.
        return BuiltInsSettings(host.getBuiltInsModule(), argument as StorageHub, ReflectLambda(host, 21))
      }
      27->{
        val settings = target as BuiltInsSettings

        val module = settings.getConfiguration().module
        val classId = BuiltInClassFactory.CLASS_ID
        val ownerModule = settings.getConfiguration().module
        val storage = argument as StorageHub
        // The class is looked up across the module, with a fallback built from the storage and the
        // same module. The class's default type is returned.
        return DeclarationLookups.findClassAcrossModule(module, classId, ClassFallback(storage, ownerModule)).getDefaultType()
      }
      28->{
        val declaration = target as JavaClassDeclaration
        val context = declaration.context
        val components = context.components as JavaComponents

        // Same components as the enclosing context, rebuilt through the constructor
        val copy = JavaComponents(
          components.storage, components.classFinder, components.binaryClassFinder, components.descriptorResolver,
          components.signaturePropagator, components.errorReporter, components.propertyInitializer,
          components.samResolver, components.sourceFactory, components.moduleClassResolver,
          components.packageProvider, components.loopChecker, components.lookupTracker, components.module,
          components.reflectionTypes, components.annotationResolver, components.signatureEnhancement,
          components.classesTracker, components.settings, components.typeChecker, components.enhancementState,
          components.moduleResolver
        )
        // Type parameters and lazy qualifiers are taken from the enclosing context unchanged.
        val resolverContext = ResolverContext(copy, context.typeParameters as TypeParameterSource, context.lazyQualifiers as Lazy<Nothing>)

        // The nested Java class keeps the outer declaration's container and source class, and the
        // argument is passed as the last constructor parameter.
        return JavaClassDeclaration(resolverContext, declaration.getContainingDeclaration(), declaration.sourceClass, argument as ClassDeclaration)
      }
      else->{
        // Any selector outside 0 to 28 reaches this branch.
        val viewModel = (target as ItemListFragment).getViewModel()
        val entry =argument as ListEntry
        // The job is launched in the view model's scope, so it is tied to that view model's
        // lifetime. Unit is returned without waiting for the job to finish.
        CoroutineHelper.launch(viewModel.viewModelScope, null, 0, ItemActionJob(viewModel, entry, null), 3)
        return Unit
      }
    }
  }

}
