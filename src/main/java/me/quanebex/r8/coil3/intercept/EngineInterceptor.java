/*
 * R8 layer: coil's private members that R8 merged code reads directly (EngineInterceptor's body,
 * coil3/intercept/EngineInterceptorIntercept2.kt, kinds 0 and 1): EngineInterceptor's execute,
 * decode, systemCallbacks and memoryCacheService through the accessors that Kotlin generated for
 * them, and the private fields of MemoryCacheService, RealMemoryCache and AndroidSystemCallbacks.
 */
package me.quanebex.r8.coil3.intercept;

import android.content.Context;

import coil3.ComponentRegistry;
import coil3.EventListener;
import coil3.ImageLoader;
import coil3.fetch.SourceFetchResult;
import coil3.memory.MemoryCacheService;
import coil3.memory.RealMemoryCache;
import coil3.memory.StrongMemoryCache;
import coil3.request.ImageRequest;
import coil3.request.Options;
import coil3.util.AndroidSystemCallbacks;
import coil3.util.SystemCallbacks;
import java.lang.invoke.MethodHandle;
import kotlin.coroutines.Continuation;
import me.quanebex.r8.Mangled;

public final class EngineInterceptor {
    private EngineInterceptor() {
    }

    private static final Class<coil3.intercept.EngineInterceptor> OWNER = coil3.intercept.EngineInterceptor.class;

    public static Object execute(coil3.intercept.EngineInterceptor interceptor, ImageRequest request, Object mappedData,
            Options options, EventListener eventListener, Continuation<?> continuation) {
        MethodHandle handle = Mangled.find(OWNER, "access$execute", OWNER, ImageRequest.class, Object.class, Options.class,
                EventListener.class, Continuation.class);
        return Mangled.run(handle, interceptor, request, mappedData, options, eventListener, continuation);
    }

    public static Object decode(coil3.intercept.EngineInterceptor interceptor, SourceFetchResult fetchResult,
            ComponentRegistry components, ImageRequest request, Object mappedData, Options options,
            EventListener eventListener, Continuation<?> continuation) {
        MethodHandle handle = Mangled.find(OWNER, "access$decode", OWNER, SourceFetchResult.class, ComponentRegistry.class,
                ImageRequest.class, Object.class, Options.class, EventListener.class, Continuation.class);
        return Mangled.run(handle, interceptor, fetchResult, components, request, mappedData, options, eventListener,
                continuation);
    }

    public static SystemCallbacks systemCallbacks(coil3.intercept.EngineInterceptor interceptor) {
        return (SystemCallbacks) Mangled.run(Mangled.find(OWNER, "access$getSystemCallbacks$p", OWNER), interceptor);
    }

    public static MemoryCacheService memoryCacheService(coil3.intercept.EngineInterceptor interceptor) {
        return (MemoryCacheService) Mangled.run(Mangled.find(OWNER, "access$getMemoryCacheService$p", OWNER), interceptor);
    }

    public static ImageLoader imageLoader(MemoryCacheService service) {
        return (ImageLoader) Mangled.get(Mangled.privateField(MemoryCacheService.class, "imageLoader"), service);
    }

    public static Object lock(RealMemoryCache cache) {
        return Mangled.get(Mangled.privateField(RealMemoryCache.class, "lock"), cache);
    }

    public static StrongMemoryCache strongMemoryCache(RealMemoryCache cache) {
        return (StrongMemoryCache) Mangled.get(Mangled.privateField(RealMemoryCache.class, "strongMemoryCache"), cache);
    }

    public static Context application(SystemCallbacks callbacks) {
        return (Context) Mangled.get(Mangled.privateField(AndroidSystemCallbacks.class, "application"), callbacks);
    }

    public static void setApplication(SystemCallbacks callbacks, Context application) {
        try {
            Mangled.privateField(AndroidSystemCallbacks.class, "application").set(callbacks, application);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
