/*
 * Holds three untyped slots (rootElement, cssRules, idToElementMap) plus a classId byte, and each
 * constructor fills the slots with a different set of collaborators, so what a slot means depends
 * entirely on which constructor built the instance. The methods then cast the slots back to the
 * types their constructor stored. The roles include SVG id lookup and document sizing, media
 * extractor selection and caption or section readers, camera output-size ordering and capture-node
 * setup, Data Matrix module reading, per-thread event waiting, stroke-shape recycling, and
 * response and socket delegation. Calling a method on an instance built by an unrelated
 * constructor fails with a ClassCastException or a NullPointerException, and some roles require
 * init before consume.
 */
package com.caverock.androidsvg;

import android.graphics.RuntimeShader;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.util.Pair;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;

import androidx.camera.camera2.adapter.CameraUseCaseAdapter$DefaultCaptureOptionsUnpacker;
import androidx.camera.camera2.adapter.ZslControlImpl$$ExternalSyntheticLambda1;
import androidx.camera.camera2.pipe.FrameNumber$$ExternalSyntheticOutline0;
import androidx.camera.camera2.pipe.media.ClosingFinalizer;
import androidx.camera.camera2.pipe.media.OutputImage;
import androidx.camera.core.AndroidImageReaderProxy;
import androidx.camera.core.MetadataImageReader;
import androidx.camera.core.SessionConfig$$ExternalSyntheticLambda0;
import androidx.camera.core.SurfaceRequest$2;
import androidx.camera.core.SurfaceRequest$5;
import androidx.camera.core.imagecapture.AutoValue_CaptureNode_In;
import androidx.camera.core.imagecapture.CaptureNode$$ExternalSyntheticLambda3;
import androidx.camera.core.imagecapture.CaptureNode$1;
import androidx.camera.core.impl.AutoValue_Config_Option;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.ImageInputConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.utils.AspectRatioUtil;
import androidx.camera.core.impl.utils.AspectRatioUtil$CompareAspectRatiosByMappingAreaInFullFovAspectRatioSpace;
import androidx.camera.core.impl.utils.CompareSizesByArea;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.internal.IoConfig;
import androidx.camera.core.internal.TargetConfig;
import androidx.camera.core.internal.compat.quirk.DeviceQuirks;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.camera.core.internal.compat.quirk.LowMemoryQuirk;
import androidx.camera.core.internal.utils.SizeUtil;
import androidx.camera.core.processing.Edge;
import androidx.camera.core.resolutionselector.AspectRatioStrategy;
import androidx.camera.core.resolutionselector.ResolutionSelector;
import androidx.camera.core.resolutionselector.ResolutionStrategy;
import androidx.collection.MutableIntObjectMap;
import androidx.collection.MutableObjectIntMap;
import androidx.compose.animation.EnterTransitionImpl;
import androidx.compose.animation.ExitTransitionImpl;
import androidx.compose.animation.SharedMutableTransformState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.BrushKt$ShaderBrush$1;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.graphics.surface.SurfaceControlCompat$TransactionCommittedListener;
import androidx.ink.authoring.InkInProgressShape;
import androidx.ink.authoring.ShapeWorkflow;
import androidx.ink.authoring.internal.CanvasInProgressStrokesRenderHelperV33;
import androidx.ink.authoring.internal.CanvasInProgressStrokesRenderHelperV33$BuffersState;
import androidx.ink.authoring.internal.CanvasInProgressStrokesRenderHelperV33$Viewport;
import androidx.ink.authoring.internal.InProgressStrokePoolImpl$ShapeTypeRecyclingData;
import androidx.media3.common.Format;
import androidx.media3.common.Format$Builder;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.GlProgram;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultLoadControl$PlayerLoadingState;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.ProgressiveMediaPeriod;
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException;
import androidx.media3.exoplayer.upstream.Allocation;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.Id3Peeker$$ExternalSyntheticBUOutline0;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.text.cea.CeaDecoder$$ExternalSyntheticLambda0;
import androidx.media3.extractor.ts.SectionPayloadReader;
import androidx.media3.extractor.ts.TsPayloadReader$TrackIdGenerator;
import androidx.media3.ui.HtmlUtils;
import androidx.work.ListenableFutureKt$$ExternalSyntheticLambda1;

import coil3.decode.DecodeUtils;
import coil3.intercept.RealInterceptorChain;
import coil3.svg.internal.AndroidSvg;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableList$Builder;
import com.google.common.collect.ImmutableList$Itr;
import com.google.common.collect.RegularImmutableList;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.decoder.Version;
import com.prileza.scale.zoomable.pager.PagerGestureScope$1;
import com.termux.terminal.ByteQueue;
import com.termux.view.TerminalView$1;

import dev.chrisbanes.haze.glass.GlassRimUniformProvider;
import dev.chrisbanes.haze.glass.GlassShaders;

import io.ktor.http.CookieKt$$ExternalSyntheticBUOutline0;
import io.ktor.http.HttpStatusCode;
import io.ktor.http.HttpStatusCodeKt;
import io.ktor.http.QueryKt;
import io.ktor.http.URLBuilderKt;
import io.ktor.http.content.OutgoingContent$ReadChannelContent;
import io.ktor.server.application.ApplicationCall;
import io.ktor.server.http.content.CompressedFileType;
import io.ktor.server.response.ApplicationSendPipeline;
import io.ktor.server.response.PipelineResponse;
import io.ktor.server.response.ResponseCookies;
import io.ktor.server.routing.RoutingPipelineCall;

import java.io.EOFException;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import kotlin.DeepRecursiveFunction;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;
import kotlin.text.UStringsKt;

import kotlinx.atomicfu.AtomicFU;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

import me.quanebex.ai.provider.providers.openai.ResponseProviderCapabilities;

import okhttp3.MediaType;
import okhttp3.Protocol$Companion;
import okhttp3.RequestBody;
import okhttp3.internal._UtilJvmKt$$ExternalSyntheticLambda1;
import okhttp3.internal.connection.Exchange;
import okhttp3.internal.connection.Exchange$RequestBodySink;
import okhttp3.internal.connection.Exchange$ResponseBodySource;
import okhttp3.internal.http.ExchangeCodec;

import okio.Sink;
import okio.Socket;
import okio.Source;

import org.jsoup.nodes.Printer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.AndroidMainExecutor;
import retrofit2.Converter;

public final class SVG implements SurfaceControlCompat$TransactionCommittedListener, SectionPayloadReader, PipelineResponse, Socket, Converter {
    /**
     * Records which constructor built the instance; toString switches on it (1 for the semaphore
     * registry, 14 for the name-and-values helper), and the one-argument byte constructors also
     * branch on it.
     */
    public final byte classId;
    /**
     * Slot whose type depends on the constructor, for example the root SVG element, a Format, a
     * CameraInfoInternal, a BitMatrix of data bits or a logger; every reader casts it back to that
     * type.
     */
    public Object rootElement;
    /**
     * Second slot, for example a TimestampAdjuster, the selected Extractor, the full-field-of-view
     * Rational, the read-tracking BitMatrix or the instance name; its meaning depends on the
     * constructor.
     */
    public Object cssRules;
    /**
     * Third slot, for example the id cache used by resolveIRI, the wrapped PipelineResponse, a
     * TrackOutput, a per-thread semaphore map or the obtained-shape map.
     */
    public Object idToElementMap;

    /**
     * Stores the comparable in rootElement, the plain object in cssRules and the cloneable in
     * idToElementMap, and keeps the caller's classId.
     */
    public SVG(Comparable comparable, Cloneable cloneable, Object object, byte b) {
        this.classId = b;
        this.rootElement = comparable;
        this.cssRules = object;
        this.idToElementMap = cloneable;
    }

    /**
     * Generic form that puts the three objects into the slots in argument order, so the caller
     * chooses both the contents and the classId.
     */
    public SVG(Object object, Object object2, Object object3, byte b) {
        this.classId = b;
        this.rootElement = object;
        this.cssRules = object2;
        this.idToElementMap = object3;
    }

    /**
     * Wraps an output image with a reference counter that starts at 1 and an atomic holder that
     * starts with the ClosingFinalizer instance.
     */
    public SVG(OutputImage outputImage) {
        this.classId = (byte) 2;
        this.rootElement = outputImage;
        this.cssRules = AtomicFU.atomic(1);
        this.idToElementMap = AtomicFU.atomic(ClosingFinalizer.INSTANCE);
    }

    /**
     * Strips the alignment borders out of a Data Matrix symbol: it finds the Version whose row and
     * column counts equal the matrix size, then copies each data region into a compact matrix. The
     * height must be even and from 8 to 144, and the width must be even; otherwise a
     * FormatException is thrown without declaring it. rootElement ends up holding the compact data
     * bits, and cssRules an equally sized matrix that readModule uses to mark modules already
     * read.
     */
    public SVG(BitMatrix bitMatrix) {
        this.classId = (byte) 15;
        int i = bitMatrix.height;
        if (i >= 8 && i <= 144 && (i & 1) == 0) {
            int i2 = bitMatrix.width;
            Version[] versionArr = Version.VERSIONS;
            if ((i & 1) == 0 && (i2 & 1) == 0) {
                // Scans the 48 entries of the version table; the first entry with matching row and
                // column counts decides the region layout, and if none matches, the
                // FormatException after the loop is thrown.
                for (int i14 = 0; i14 < 48; i14++) {
                    Version version = versionArr[i14];
                    if (version.symbolSizeRows == i && version.symbolSizeColumns == i2) {
                        this.idToElementMap = version;
                        if (bitMatrix.height != version.symbolSizeRows) {
                            _UtilJvmKt$$ExternalSyntheticLambda1.m$4("Dimension of bitMatrix must match the version size");
                            throw null;
                        }
                        int dataRegionSizeRows = version.dataRegionSizeRows;
                        int dataRegionSizeColumns = version.dataRegionSizeColumns;
                        // Integer division gives the number of regions along each axis; because
                        // each region in the symbol takes two extra modules of border, flooring
                        // removes the border share (for example, a 10-row symbol with 8-row
                        // regions gives 10 / 8 = 1).
                        int i3 = i / dataRegionSizeRows;
                        int i4 = i2 / dataRegionSizeColumns;
                        // The compact matrix holds only data modules, so its size is the region
                        // count times the region size on each axis.
                        BitMatrix bitMatrix2 = new BitMatrix(i4 * dataRegionSizeColumns, i3 * dataRegionSizeRows);
                        for (int i6 = 0; i6 < i3; i6++) {
                            int i7 = dataRegionSizeRows * i6;
                            for (int i8 = 0; i8 < i4; i8++) {
                                int i9 = i8 * dataRegionSizeColumns;
                                int i10 = 0;
                                while (i10 < dataRegionSizeRows) {
                                    // Symbol row of data row i10 in region row i6: each region is
                                    // preceded by its own rows plus two border rows, and the +1
                                    // skips the top border; with 8-row regions, region 1 row 0
                                    // maps to symbol row (8 + 2) * 1 + 1 + 0 = 11.
                                    int i11 = (dataRegionSizeRows + 2) * i6 + 1 + i10;
                                    int i12 = i7 + i10;
                                    int i13 = 0;
                                    while (i13 < dataRegionSizeColumns) {
                                        // The same +2 and +1 rule maps the column, so only set
                                        // data modules are copied; unset modules stay clear in the
                                        // fresh matrix.
                                        if (bitMatrix.get((dataRegionSizeColumns + 2) * i8 + 1 + i13, i11)) {
                                            bitMatrix2.set(i9 + i13, i12);
                                        }
                                        i13++;
                                    }
                                    i10++;
                                }
                            }
                        }
                        this.rootElement = bitMatrix2;
                        // Starts empty and has the same size as the data matrix; readModule sets a
                        // bit here for each module it visits.
                        this.cssRules = new BitMatrix(bitMatrix2.width, bitMatrix2.height);
                        return;
                    }
                }
                throw rethrow(FormatException.getFormatInstance());
            }
            throw rethrow(FormatException.getFormatInstance());
        }
        throw rethrow(FormatException.getFormatInstance());
    }

    /**
     * Prepares the shape pool used by recycle: cssRules maps a shape-type int to its recycling
     * data, and idToElementMap maps each obtained shape to its type.
     */
    public SVG(ShapeWorkflow shapeWorkflow) {
        this.classId = (byte) 9;
        shapeWorkflow.getClass();
        this.rootElement = shapeWorkflow;
        this.cssRules = new MutableIntObjectMap();
        this.idToElementMap = new MutableObjectIntMap();
    }

    /**
     * Sets up closed-caption output: one TrackOutput slot per Format in the list, filled later by
     * createTracks. Caption payloads go through a reordering queue capped at 3 entries whose
     * callback is bound to this instance.
     */
    public SVG(List list) {
        this.classId = (byte) 13;
        this.rootElement = list;
        this.cssRules = new TrackOutput[list.size()];
        this.idToElementMap = new ReorderingBufferQueue(new CeaDecoder$$ExternalSyntheticLambda0(this, (byte) 3));
        ((ReorderingBufferQueue) this.idToElementMap).setMaxSize(3);
    }

    /**
     * Keeps only the extractor factory; init later stores the input in idToElementMap and the
     * chosen extractor in cssRules.
     */
    public SVG(ExtractorsFactory extractorsFactory) {
        this.classId = (byte) 11;
        this.rootElement = extractorsFactory;
    }

    /**
     * Pairs the brush with a uniform provider built around the runtime shader and a fresh
     * GlassShaders holder.
     */
    public SVG(RuntimeShader runtimeShader, BrushKt$ShaderBrush$1 brushKt$ShaderBrush$1) {
        this.classId = (byte) 17;
        GlassRimUniformProvider glassRimUniformProvider = new GlassRimUniformProvider(runtimeShader);
        this.rootElement = brushKt$ShaderBrush$1;
        this.cssRules = glassRimUniformProvider;
        this.idToElementMap = new GlassShaders();
    }

    /**
     * Fixes the full field-of-view aspect ratio used when ordering output sizes. An explicit size
     * wins; otherwise the largest supported resolution for format code 256, by area, is used; with
     * neither, the ratio stays null. The sensor rotation and lens facing are queried, but their
     * results are not kept.
     */
    public SVG(CameraInfoInternal cameraInfoInternal, Size size) {
        this.classId = (byte) 4;
        this.rootElement = cameraInfoInternal;
        cameraInfoInternal.getSensorRotationDegrees();
        cameraInfoInternal.getLensFacing();
        Rational rational = null;
        if (size != null) {
            rational = new Rational(size.getWidth(), size.getHeight());
        } else {
            List supportedResolutions = cameraInfoInternal.getSupportedResolutions(256);
            if (!supportedResolutions.isEmpty()) {
                // Collections.max with CompareSizesByArea(false) picks the biggest resolution, for
                // example 4000x3000 over 1920x1080, which gives a 4:3 ratio.
                Size size2 = (Size) Collections.max(supportedResolutions, new CompareSizesByArea(false));
                rational = new Rational(size2.getWidth(), size2.getHeight());
            }
        }
        this.cssRules = rational;
        // The ByteQueue receives the same ratio and later supplies target sizes and orientation
        // data to getSortedSupportedOutputSizes.
        this.idToElementMap = new ByteQueue(cameraInfoInternal, rational);
    }

    /**
     * Wraps another response so that the PipelineResponse methods below forward headers, cookies
     * and status to it, while getCall and getPipeline return the stored call and pipeline; a null
     * pipeline or response fails at once through getClass.
     */
    public SVG(RoutingPipelineCall routingPipelineCall, ApplicationSendPipeline applicationSendPipeline, PipelineResponse pipelineResponse) {
        this.classId = (byte) 19;
        applicationSendPipeline.getClass();
        pipelineResponse.getClass();
        this.rootElement = routingPipelineCall;
        this.cssRules = applicationSendPipeline;
        this.idToElementMap = pipelineResponse;
    }

    /**
     * Stores a string, the provider capabilities (which must not be null) and a two-argument
     * function side by side.
     */
    public SVG(String str, ResponseProviderCapabilities responseProviderCapabilities, Function2 function2) {
        this.classId = (byte) 20;
        responseProviderCapabilities.getClass();
        this.rootElement = str;
        this.cssRules = responseProviderCapabilities;
        this.idToElementMap = function2;
    }

    /**
     * Keeps the stream and buffer, then starts a background thread whose task is bound to this
     * instance. It is a daemon thread, so it does not keep the JVM alive, and it is stored in
     * idToElementMap once started.
     */
    public SVG(OutputStream outputStream, byte[] bArr) {
        this.classId = (byte) 22;
        bArr.getClass();
        this.rootElement = outputStream;
        this.cssRules = bArr;
        Thread thread = new Thread(new ListenableFutureKt$$ExternalSyntheticLambda1(this, (byte) 23));
        thread.setDaemon(true);
        thread.start();
        this.idToElementMap = thread;
    }

    public SVG(Exchange exchange) {
        this.classId = (byte) 23;
        this.idToElementMap = exchange;
        ExchangeCodec exchangeCodec = (ExchangeCodec) exchange.codec;
        // Both directions use the codec's socket; the -1 length and true flag are passed to the
        // sink and source wrappers as given.
        this.rootElement = new Exchange$RequestBodySink(exchange, exchangeCodec.getSocket().getSink(), -1L, true);
        this.cssRules = new Exchange$ResponseBodySource(exchange, exchangeCodec.getSocket().getSource(), -1L, true);
    }

    /**
     * Stores a resource URL, the read-channel content (both must not be null) and its compressed
     * file type.
     */
    public SVG(URL url, OutgoingContent$ReadChannelContent outgoingContent$ReadChannelContent, CompressedFileType compressedFileType) {
        this.classId = (byte) 18;
        url.getClass();
        outgoingContent$ReadChannelContent.getClass();
        this.rootElement = url;
        this.cssRules = outgoingContent$ReadChannelContent;
        this.idToElementMap = compressedFileType;
    }

    /**
     * Captures the value of the font result at construction time, so isStaleResolvedFont can later
     * detect that it has changed; cssRules chains to an earlier instance that is checked as well.
     */
    public SVG(TypefaceResult typefaceResult, SVG svg) {
        this.classId = (byte) 6;
        this.rootElement = typefaceResult;
        this.cssRules = svg;
        this.idToElementMap = typefaceResult.getValue();
    }

    /**
     * Maps each Allocation to the PlayerId that requested it; releaseInternal removes entries from
     * this map and decrements that player's allocated count.
     */
    public SVG(DefaultLoadControl defaultLoadControl, PlayerId playerId) {
        this.classId = (byte) 10;
        this.cssRules = defaultLoadControl;
        this.idToElementMap = new HashMap();
        this.rootElement = playerId;
    }

    /**
     * Picks a role from the byte: 12 builds a transport-stream Format for the given sample MIME
     * type, 14 starts a name-and-values string helper, and any other value builds the per-thread
     * semaphore registry used by waitForEvent, signalEvent and toString.
     */
    public SVG(String str, byte b) {
        this.classId = b;
        switch (b) {
            case 12:
                Format$Builder format$Builder = new Format$Builder();
                format$Builder.containerMimeType = MimeTypes.normalizeMimeType("video/mp2t");
                format$Builder.sampleMimeType = MimeTypes.normalizeMimeType(str);
                this.rootElement = new Format(format$Builder);
                return;
            case 14:
                // A single node serves as both head and tail, so toString starts at
                // head.renderOptions and prints nothing between the braces until nodes are
                // appended.
                this.cssRules = new AndroidSvg((byte) 26, false);
                this.idToElementMap = this.cssRules;
                this.rootElement = str;
                return;
            default:
                this.rootElement = LoggerFactory.getLogger((Class<?>) SVG.class);
                this.cssRules = str;
                // Maps each waiting thread to its own semaphore; the initial capacity is 50.
                this.idToElementMap = new ConcurrentHashMap(50);
                return;
        }
    }

    /**
     * Byte 24 allocates three int arrays of length 10; any other value fills the slots with the
     * three shared PagerGestureScope$1 instances.
     */
    public SVG(byte b) {
        this.classId = b;
        switch (b) {
            case 24:
                this.rootElement = new int[10];
                this.cssRules = new int[10];
                this.idToElementMap = new int[10];
                return;
            default:
                PagerGestureScope$1 pagerGestureScope$1 = PagerGestureScope$1.INSTANCE;
                PagerGestureScope$1 pagerGestureScope$12 = PagerGestureScope$1.INSTANCE$1;
                PagerGestureScope$1 pagerGestureScope$13 = PagerGestureScope$1.INSTANCE$2;
                this.rootElement = pagerGestureScope$1;
                this.cssRules = pagerGestureScope$12;
                this.idToElementMap = pagerGestureScope$13;
                return;
        }
    }

    /**
     * Sets only the classId, leaving all three slots null until a caller assigns them.
     */
    public SVG(byte b, boolean z) {
        this.classId = b;
    }

    /**
     * Depth-first search for the first element with the given id: the container itself is checked
     * first, then its children in order. Only children that are both SvgElementBase and
     * SvgContainer are descended into, and null is returned when nothing matches.
     */
    public static SVG$SvgElementBase getElementById(SVG$SvgContainer container, String str) {
        SVG$SvgElementBase svgElementBase = (SVG$SvgElementBase) container;
        if (str.equals(svgElementBase.id)) {
            return svgElementBase;
        }
        for (SVG$SvgObject svgObject : (List<SVG$SvgObject>) container.getChildren()) {
            if (svgObject instanceof SVG$SvgElementBase) {
                SVG$SvgElementBase svgElementBase2 = (SVG$SvgElementBase) svgObject;
                if (str.equals(svgElementBase2.id)) {
                    return svgElementBase2;
                }
                if (svgObject instanceof SVG$SvgContainer) {
                    SVG$SvgElementBase elementById = getElementById((SVG$SvgContainer) svgObject, str);
                    if (elementById != null) {
                        return elementById;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds the aspect-ratio keys used to group sizes. 4:3 and 16:9 always come first, and each
     * size adds its own exact ratio only when no existing key matches it through
     * hasMatchingAspectRatio. For example, 1920x1080 matches 16:9 and adds nothing, while
     * 1000x1000 adds 1:1.
     */
    public static ArrayList getResolutionListGroupingAspectRatioKeys(ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(AspectRatioUtil.ASPECT_RATIO_4_3);
        arrayList2.add(AspectRatioUtil.ASPECT_RATIO_16_9);
        for (Object obj : arrayList) {
            Size size = (Size) obj;
            Rational rational = new Rational(size.getWidth(), size.getHeight());
            if (arrayList2.contains(rational)) {
                continue;
            }
            // Only add a new key when no existing key already matches this size.
            boolean matched = false;
            for (Object key : arrayList2) {
                if (AspectRatioUtil.hasMatchingAspectRatio((Rational) key, size)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                arrayList2.add(rational);
            }
        }
        return arrayList2;
    }

    public static Rational getTargetAspectRatioRationalValue(int i, boolean z) {
        if (i != -1 && i != 0) {
            if (i != 1) {
                QueryKt.e("SupportedOutputSizesCollector", "Undefined target aspect ratio: " + i);
                return null;
            }
            return z ? AspectRatioUtil.ASPECT_RATIO_16_9 : AspectRatioUtil.ASPECT_RATIO_9_16;
        }
        return z ? AspectRatioUtil.ASPECT_RATIO_4_3 : AspectRatioUtil.ASPECT_RATIO_3_4;
    }

    /**
     * Places each size under every key it matches, so one size can appear in several groups; keys
     * that no size matches keep an empty list.
     */
    public static HashMap groupSizesByAspectRatio(ArrayList arrayList) {
        HashMap hashMap = new HashMap();
        ArrayList resolutionListGroupingAspectRatioKeys = getResolutionListGroupingAspectRatioKeys(arrayList);
        for (Object key : resolutionListGroupingAspectRatioKeys) {
            hashMap.put((Rational) key, new ArrayList());
        }
        for (Object obj : arrayList) {
            Size size = (Size) obj;
            for (Rational rational : (Set<Rational>) hashMap.keySet()) {
                if (AspectRatioUtil.hasMatchingAspectRatio(rational, size)) {
                    ((List) hashMap.get(rational)).add(size);
                }
            }
        }
        return hashMap;
    }

    /**
     * Reorders a list sorted from the largest area down so the closest size that covers the target
     * comes first. It walks from the end, collecting sizes smaller than the target in either
     * dimension, and stops at the first size that covers it. It then removes those sizes, reverses
     * the rest, and appends the removed sizes when z is true. For example, [4000x3000, 1920x1080,
     * 1280x720, 640x480] with target 1280x720 becomes [1280x720, 1920x1080, 4000x3000, 640x480].
     */
    public static void sortSupportedSizesByFallbackRuleClosestHigherThenLower(List list, Size size, boolean z) {
        ArrayList arrayList = new ArrayList();
        for (int i = list.size() - 1; i >= 0; i--) {
            Size size2 = (Size) list.get(i);
            if (size2.getWidth() >= size.getWidth() && size2.getHeight() >= size.getHeight()) {
                break;
            }
            // Inserting at index 0 keeps the collected sizes in their original order, largest
            // first, while the loop runs backwards.
            arrayList.add(0, size2);
        }
        list.removeAll(arrayList);
        Collections.reverse(list);
        if (z) {
            list.addAll(arrayList);
        }
    }

    /**
     * Mirror of the higher-then-lower rule for a list sorted from the largest area down. From the
     * front it collects sizes larger than the target in either dimension until one fits inside it,
     * removes them, and appends them when z is true. Because each one is inserted at index 0, they
     * come back smallest first. For example, [4000x3000, 1920x1080, 1280x720, 640x480] with target
     * 1280x720 becomes [1280x720, 640x480, 1920x1080, 4000x3000].
     */
    public static void sortSupportedSizesByFallbackRuleClosestLowerThenHigher(List list, Size size, boolean z) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            Size size2 = (Size) list.get(i);
            if (size2.getWidth() <= size.getWidth() && size2.getHeight() <= size.getHeight()) {
                break;
            }
            arrayList.add(0, size2);
        }
        list.removeAll(arrayList);
        if (z) {
            list.addAll(arrayList);
        }
    }

    /**
     * Cancels through the codec of the Exchange passed to the constructor.
     */
    public void cancel() {
        ((ExchangeCodec) ((Exchange) this.idToElementMap).codec).cancel();
    }

    /**
     * Tears down the capture node set up by the ImageCaptureConfig constructor and must run on the
     * main thread. Each surface is closed first; a listener then waits for that surface's
     * termination future before running the matching callback. nonCancellationPropagating keeps a
     * cancellation of the listener side from cancelling the surface's own future.
     */
    public void close() {
        HtmlUtils.checkMainThread();
        Printer printer = (Printer) this.cssRules;
        HtmlUtils.checkMainThread();
        AutoValue_CaptureNode_In autoValue_CaptureNode_In = (AutoValue_CaptureNode_In) printer.settings;
        Objects.requireNonNull(autoValue_CaptureNode_In);
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) printer.root;
        Objects.requireNonNull(realInterceptorChain);
        RealInterceptorChain realInterceptorChain2 = (RealInterceptorChain) printer.accum;
        DeferrableSurface deferrableSurface = autoValue_CaptureNode_In.mSurface;
        Objects.requireNonNull(deferrableSurface);
        deferrableSurface.close();
        DeferrableSurface deferrableSurface2 = autoValue_CaptureNode_In.mSurface;
        Objects.requireNonNull(deferrableSurface2);
        // The callback receives the main reader wrapper stored in printer.root, so it runs only
        // after the primary surface has fully terminated.
        Futures.nonCancellationPropagating(deferrableSurface2.mTerminationFuture).addListener(new CaptureNode$$ExternalSyntheticLambda3(realInterceptorChain, (byte) 0), HttpStatusCodeKt.getInstance());
        if (autoValue_CaptureNode_In.mPostviewSurface != null) {
            autoValue_CaptureNode_In.mPostviewSurface.close();
            Futures.nonCancellationPropagating(autoValue_CaptureNode_In.mPostviewSurface.mTerminationFuture).addListener(new CaptureNode$$ExternalSyntheticLambda3(null, (byte) 3), HttpStatusCodeKt.getInstance());
        }
        // The secondary surface is closed only when more than one output format was configured and
        // the surface was created; otherwise close returns here.
        if (!(autoValue_CaptureNode_In.outputFormats.size() > 1) || autoValue_CaptureNode_In.mSecondarySurface == null) {
            return;
        }
        autoValue_CaptureNode_In.mSecondarySurface.close();
        Futures.nonCancellationPropagating(autoValue_CaptureNode_In.mSecondarySurface.mTerminationFuture).addListener(new CaptureNode$$ExternalSyntheticLambda3(realInterceptorChain2, (byte) 4), HttpStatusCodeKt.getInstance());
    }

    /**
     * Writes one section payload as a single sample. It needs init to have stored the
     * TimestampAdjuster and TrackOutput first. The timestamp is the last unadjusted timestamp plus
     * the adjuster offset, or the first sample timestamp when no unadjusted value has been seen.
     * If either the timestamp or the offset equals the sentinel -9223372036854775807, the payload
     * is dropped.
     */
    @Override // androidx.media3.extractor.ts.SectionPayloadReader
    public void consume(ParsableByteArray parsableByteArray) {
        TimestampAdjuster timestampAdjuster = (TimestampAdjuster) this.cssRules;
        timestampAdjuster.getClass();
        String str = Util.DEVICE_DEBUG_INFO;
        long lastAdjustedTimestampUs;
        synchronized (timestampAdjuster) {
            long lastUnadjustedTimestampUs = timestampAdjuster.lastUnadjustedTimestampUs;
            // Both reads of the adjuster fields happen under its monitor, so the timestamp and
            // offset each come from a consistent state.
            lastAdjustedTimestampUs = lastUnadjustedTimestampUs != -9223372036854775807L
                    ? lastUnadjustedTimestampUs + timestampAdjuster.timestampOffsetUs
                    : timestampAdjuster.getFirstSampleTimestampUs();
        }
        long sampleOffsetUs;
        synchronized (timestampAdjuster) {
            sampleOffsetUs = timestampAdjuster.timestampOffsetUs;
        }
        if (lastAdjustedTimestampUs == -9223372036854775807L || sampleOffsetUs == -9223372036854775807L) {
            return;
        }
        Format format = (Format) this.rootElement;
        // When the offset changes, a new Format carrying it replaces the stored one and is sent to
        // the track before the data, so the sample that follows is described by the new offset.
        if (sampleOffsetUs != format.subsampleOffsetUs) {
            Format$Builder buildUpon = format.buildUpon();
            buildUpon.subsampleOffsetUs = sampleOffsetUs;
            Format format2 = new Format(buildUpon);
            this.rootElement = format2;
            ((TrackOutput) this.idToElementMap).format(format2);
        }
        // The whole remaining payload becomes one sample with flag value 1, size bytesLeft and
        // offset 0.
        int bytesLeft = parsableByteArray.bytesLeft();
        ((TrackOutput) this.idToElementMap).sampleData(bytesLeft, parsableByteArray);
        ((TrackOutput) this.idToElementMap).sampleMetadata(lastAdjustedTimestampUs, 1, bytesLeft, 0, null);
    }

    /**
     * Serialises the object to a JSON string with the stored serializer, using the Json held in
     * the DeepRecursiveFunction's block, and wraps it in a request body with the stored media
     * type.
     */
    @Override // retrofit2.Converter
    public Object convert(Object obj) {
        DeepRecursiveFunction deepRecursiveFunction = (DeepRecursiveFunction) this.idToElementMap;
        MediaType mediaType = (MediaType) this.rootElement;
        KSerializer kSerializer = (KSerializer) this.cssRules;
        String str = ((Json) deepRecursiveFunction.block).encodeToString(obj, kSerializer);
        int i = RequestBody.$r8$clinit;
        return Protocol$Companion.create(str, mediaType);
    }

    /**
     * Creates one track per caption Format from the constructor list and fills the TrackOutput
     * array in the same order. Each Format must have a CEA-608 or CEA-708 sample MIME type, or
     * checkArgument rejects it. Only the id, container type, selection flags, language,
     * accessibility channel and initialisation data are carried over.
     */
    public void createTracks(ExtractorOutput extractorOutput, TsPayloadReader$TrackIdGenerator tsPayloadReader$TrackIdGenerator) {
        TrackOutput[] trackOutputArr = (TrackOutput[]) this.cssRules;
        for (int i = 0; i < trackOutputArr.length; i++) {
            tsPayloadReader$TrackIdGenerator.generateNewId();
            tsPayloadReader$TrackIdGenerator.maybeThrowUninitializedError();
            TrackOutput track = extractorOutput.track(tsPayloadReader$TrackIdGenerator.trackId, 3);
            Format format = (Format) ((List) this.rootElement).get(i);
            String str = format.sampleMimeType;
            CharsKt.checkArgument(str, "Invalid closed caption MIME type provided: %s", "application/cea-608".equals(str) || "application/cea-708".equals(str));
            Format$Builder format$Builder = new Format$Builder();
            tsPayloadReader$TrackIdGenerator.maybeThrowUninitializedError();
            format$Builder.id = tsPayloadReader$TrackIdGenerator.formatId;
            format$Builder.containerMimeType = MimeTypes.normalizeMimeType("video/mp2t");
            format$Builder.sampleMimeType = MimeTypes.normalizeMimeType(str);
            format$Builder.selectionFlags = format.selectionFlags;
            format$Builder.language = format.language;
            format$Builder.accessibilityChannel = format.accessibilityChannel;
            format$Builder.initializationData = format.initializationData;
            track.format(new Format(format$Builder));
            trackOutputArr[i] = track;
        }
    }

    /**
     * Returns the stored routing call; the remaining PipelineResponse methods forward to the
     * wrapped response in idToElementMap.
     */
    @Override // io.ktor.server.response.PipelineResponse
    public ApplicationCall getCall() {
        return (RoutingPipelineCall) this.rootElement;
    }

    @Override // io.ktor.server.response.PipelineResponse
    public ResponseCookies getCookies() {
        return ((PipelineResponse) this.idToElementMap).getCookies();
    }

    /**
     * Returns -1 until init has created the extractor input.
     */
    public long getCurrentInputPosition() {
        DefaultExtractorInput defaultExtractorInput = (DefaultExtractorInput) this.idToElementMap;
        if (defaultExtractorInput != null) {
            return defaultExtractorInput.position;
        }
        return -1L;
    }

    /**
     * Derives the document size in user units from the root svg width and height. The width must
     * be present, non-zero and not one of the unit codes 9, 2 or 3; otherwise the box is all -1,
     * meaning the size is not known. A present height must pass the same test, or the whole box is
     * again -1.
     */
    public SVG$Box getDocumentDimensions() {
        SVG$Svg svg = (SVG$Svg) this.rootElement;
        SVG$Length sVG$Length = svg.width;
        SVG$Length sVG$Length2 = svg.height;
        if (sVG$Length != null && !sVG$Length.isZero()) {
            int i = sVG$Length.unit;
            if (i != 9 && i != 2 && i != 3) {
                float floatValue = sVG$Length.floatValue();
                float f = floatValue;
                if (sVG$Length2 != null) {
                    if (!sVG$Length2.isZero() && (i = sVG$Length2.unit) != 9 && i != 2 && i != 3) {
                        f = sVG$Length2.floatValue();
                    } else {
                        return new SVG$Box(-1.0f, -1.0f, -1.0f, -1.0f);
                    }
                } else {
                    // With no height, the viewBox aspect fixes it: a width of 200 and a viewBox of
                    // 100x50 give 50 * 200 / 100 = 100. With no viewBox either, the height equals
                    // the width.
                    SVG$Box box = ((SVG$Svg) this.rootElement).viewBox;
                    if (box != null) {
                        f = (box.height * floatValue) / box.width;
                    }
                }
                return new SVG$Box(0.0f, 0.0f, floatValue, f);
            }
        }
        return new SVG$Box(-1.0f, -1.0f, -1.0f, -1.0f);
    }

    public EnterTransitionImpl getEnter() {
        return (EnterTransitionImpl) this.cssRules;
    }

    public ExitTransitionImpl getExit() {
        return (ExitTransitionImpl) this.idToElementMap;
    }

    @Override // io.ktor.server.response.PipelineResponse
    public DeepRecursiveFunction getHeaders() {
        return ((PipelineResponse) this.idToElementMap).getHeaders();
    }

    public String getMessage() {
        return (String) this.rootElement;
    }

    public String getPassphrase() {
        return (String) this.idToElementMap;
    }

    public String getPassword() {
        return (String) this.rootElement;
    }

    @Override // io.ktor.server.response.PipelineResponse
    public ApplicationSendPipeline getPipeline() {
        return (ApplicationSendPipeline) this.cssRules;
    }

    public String getPrivateKey() {
        return (String) this.cssRules;
    }

    @Override // okio.Socket
    public Sink getSink() {
        return (Exchange$RequestBodySink) this.rootElement;
    }

    /**
     * Orders candidate output sizes for a use case. A custom ordered list, when present, is
     * returned as a copy. Otherwise the candidates are the sizes listed for the input format in
     * the supported-resolutions option, falling back to the camera's own list, sorted with
     * CompareSizesByArea(true). Without a ResolutionSelector the older target-size and
     * aspect-ratio rules apply; with one, the sizes are grouped by aspect ratio, capped at the
     * maximum resolution and reordered by the resolution strategy.
     */
    public ArrayList getSortedSupportedOutputSizes(UseCaseConfig useCaseConfig) {
        CameraInfoInternal cameraInfoInternal = (CameraInfoInternal) this.rootElement;
        ImageOutputConfig imageOutputConfig = (ImageOutputConfig) useCaseConfig;
        List list = (List) imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_CUSTOM_ORDERED_RESOLUTIONS, null);
        ArrayList arrayList = list != null ? new ArrayList(list) : null;
        if (arrayList != null) {
            return arrayList;
        }
        ResolutionSelector resolutionSelector = (ResolutionSelector) imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_RESOLUTION_SELECTOR, null);
        List list2 = (List) imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_SUPPORTED_RESOLUTIONS, null);
        int inputFormat = useCaseConfig.getInputFormat();
        Size[] sizeArr = null;
        // Only the first pair whose format equals the input format is used; if none matches, the
        // camera's list is used instead.
        if (list2 != null) {
            Iterator it = list2.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Pair pair = (Pair) it.next();
                if (((Integer) pair.first).intValue() == inputFormat) {
                    sizeArr = (Size[]) pair.second;
                    break;
                }
            }
        }
        List asList = sizeArr == null ? null : Arrays.asList(sizeArr);
        if (asList == null) {
            asList = cameraInfoInternal.getSupportedResolutions(inputFormat);
        }
        ArrayList arrayList2 = new ArrayList(asList);
        Collections.sort(arrayList2, new CompareSizesByArea(true));
        if (arrayList2.isEmpty()) {
            QueryKt.w("SupportedOutputSizesCollector", "The retrieved supported resolutions from camera info internal is empty. Format is " + inputFormat + ".");
        }
        // Older rules without a ResolutionSelector: the sizes are limited between a minimum and a
        // maximum area, then ordered by target aspect ratio and target size. An empty candidate
        // list is returned as it is.
        if (resolutionSelector == null) {
            ByteQueue byteQueue = (ByteQueue) this.idToElementMap;
            if (arrayList2.isEmpty()) {
                return arrayList2;
            }
            ArrayList arrayList3 = new ArrayList(arrayList2);
            Collections.sort(arrayList3, new CompareSizesByArea(true));
            ArrayList arrayList4 = new ArrayList();
            ImageOutputConfig imageOutputConfig2 = (ImageOutputConfig) useCaseConfig;
            Size maxSize = (Size) imageOutputConfig2.retrieveOption(ImageOutputConfig.OPTION_MAX_RESOLUTION, null);
            Size largestSize = (Size) arrayList3.get(0);
            // The maximum size is capped at the largest supported size.
            if (maxSize == null || SizeUtil.getArea(largestSize) < maxSize.getHeight() * maxSize.getWidth()) {
                maxSize = largestSize;
            }
            Size targetSize = byteQueue.getTargetSize(imageOutputConfig2);
            Size minSize = SizeUtil.RESOLUTION_VGA;
            int vgaArea = SizeUtil.getArea(minSize);
            // The minimum defaults to VGA area. It drops to zero when even the maximum is below
            // VGA (for example a 320x240 maximum), or to the target size when the target is
            // smaller than VGA, so small targets are not filtered out.
            if (SizeUtil.getArea(maxSize) < vgaArea) {
                minSize = SizeUtil.RESOLUTION_ZERO;
            } else if (targetSize != null && targetSize.getHeight() * targetSize.getWidth() < vgaArea) {
                minSize = targetSize;
            }
            // Keeps sizes whose area lies between the minimum and maximum, skipping duplicates; if
            // none remain, an IllegalArgumentException lists the bounds and the initial list.
            for (Object obj : arrayList3) {
                Size size = (Size) obj;
                if (SizeUtil.getArea(size) <= maxSize.getHeight() * maxSize.getWidth()
                        && size.getHeight() * size.getWidth() >= SizeUtil.getArea(minSize)
                        && !arrayList4.contains(size)) {
                    arrayList4.add(size);
                }
            }
            if (arrayList4.isEmpty()) {
                throw new IllegalArgumentException("All supported output sizes are filtered out according to current resolution selection settings. \nminSize = "
                        + minSize + "\nmaxSize = " + maxSize + "\ninitial size list: " + arrayList3);
            }
            // An explicit target aspect ratio option wins, using mOpen to choose the landscape or
            // portrait form. Otherwise the ratio is derived from the target size, and without a
            // target size the ratio is null.
            AutoValue_Config_Option option = ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO;
            Rational targetAspectRatio;
            if (imageOutputConfig2.containsOption(option)) {
                targetAspectRatio = getTargetAspectRatioRationalValue((Integer) imageOutputConfig2.retrieveOption(option), byteQueue.mOpen);
            } else {
                Size targetSize2 = byteQueue.getTargetSize(imageOutputConfig2);
                if (targetSize2 != null) {
                    // Prefer a grouping key that matches the target size, else use the target size's own ratio.
                    Rational matched = null;
                    for (Object key : getResolutionListGroupingAspectRatioKeys(arrayList4)) {
                        if (AspectRatioUtil.hasMatchingAspectRatio((Rational) key, targetSize2)) {
                            matched = (Rational) key;
                            break;
                        }
                    }
                    targetAspectRatio = matched != null ? matched : new Rational(targetSize2.getWidth(), targetSize2.getHeight());
                } else {
                    targetAspectRatio = null;
                }
            }
            // With no target size, the default-resolution option serves as the target for
            // ordering.
            if (targetSize == null) {
                targetSize = (Size) imageOutputConfig2.retrieveOption(ImageOutputConfig.OPTION_DEFAULT_RESOLUTION, null);
            }
            ArrayList arrayList5 = new ArrayList();
            new HashMap();
            // Without a ratio, all filtered sizes form one list, ordered closest-higher-then-lower
            // around the target when there is one.
            if (targetAspectRatio == null) {
                arrayList5.addAll(arrayList4);
                if (targetSize != null) {
                    sortSupportedSizesByFallbackRuleClosestHigherThenLower(arrayList5, targetSize, true);
                }
            } else {
                // With a ratio, each aspect group is ordered around the target, then the groups
                // are concatenated in comparator order relative to the target ratio and the
                // mBuffer ratio, skipping sizes already added from an earlier group.
                HashMap hashMap = groupSizesByAspectRatio(arrayList4);
                if (targetSize != null) {
                    for (Rational rational : (Set<Rational>) hashMap.keySet()) {
                        sortSupportedSizesByFallbackRuleClosestHigherThenLower((List) hashMap.get(rational), targetSize, true);
                    }
                }
                ArrayList keys = new ArrayList(hashMap.keySet());
                Collections.sort(keys, new AspectRatioUtil$CompareAspectRatiosByMappingAreaInFullFovAspectRatioSpace(targetAspectRatio, (Rational) byteQueue.mBuffer));
                for (Object key : keys) {
                    for (Size size : (List<Size>) hashMap.get((Rational) key)) {
                        if (!arrayList5.contains(size)) {
                            arrayList5.add(size);
                        }
                    }
                }
            }
            return arrayList5;
        }
        // ResolutionSelector path: the maximum resolution caps areas further below. The target
        // rotation and the input format are queried here, but their results are not used.
        Size size = (Size) imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_MAX_RESOLUTION, null);
        imageOutputConfig.getTargetRotation(0);
        if (!((Boolean) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_HIGH_RESOLUTION_DISABLED, Boolean.FALSE)).booleanValue()) {
            useCaseConfig.getInputFormat();
        }
        QueryKt.d("SupportedOutputSizesCollector", "useCaseConfig = " + useCaseConfig + ", candidateSizes = " + arrayList2);
        ResolutionSelector resolutionSelector2 = (ResolutionSelector) imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_RESOLUTION_SELECTOR);
        Rational fullFovRatio = (Rational) this.cssRules;
        AspectRatioStrategy aspectRatioStrategy = resolutionSelector2.mAspectRatioStrategy;
        HashMap hashMap = groupSizesByAspectRatio(arrayList2);
        // A null field-of-view ratio, or one at least as wide as it is tall, counts as landscape,
        // which picks 4:3 rather than 3:4 as the preferred ratio.
        boolean landscape = fullFovRatio == null || fullFovRatio.getNumerator() >= fullFovRatio.getDenominator();
        aspectRatioStrategy.getClass();
        Rational targetAspectRatio = getTargetAspectRatioRationalValue(0, landscape);
        ArrayList keys = new ArrayList(hashMap.keySet());
        // The LinkedHashMap keeps the groups in this sorted order, so the final flattening lists
        // the preferred ratio group first.
        Collections.sort(keys, new AspectRatioUtil$CompareAspectRatiosByMappingAreaInFullFovAspectRatioSpace(targetAspectRatio, fullFovRatio));
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object key : keys) {
            Rational rational = (Rational) key;
            linkedHashMap.put(rational, (List) hashMap.get(rational));
        }
        // Removes sizes whose area exceeds the maximum from every group, in place; a group can end
        // up empty.
        if (size != null) {
            int maxArea = size.getHeight() * size.getWidth();
            for (Rational rational : (Set<Rational>) linkedHashMap.keySet()) {
                List sizes = (List) linkedHashMap.get(rational);
                ArrayList filtered = new ArrayList();
                for (Size size2 : (List<Size>) sizes) {
                    if (SizeUtil.getArea(size2) <= maxArea) {
                        filtered.add(size2);
                    }
                }
                sizes.clear();
                sizes.addAll(filtered);
            }
        }
        // The strategy reorders each non-empty group around its bound size, except
        // HIGHEST_AVAILABLE_STRATEGY, which keeps the largest-first order. fallbackRule is 1 when
        // mFallbackRule is set and 0 otherwise.
        ResolutionStrategy resolutionStrategy = resolutionSelector2.mResolutionStrategy;
        if (resolutionStrategy != null) {
            for (Rational rational : (Set<Rational>) linkedHashMap.keySet()) {
                List sizes = (List) linkedHashMap.get(rational);
                if (sizes.isEmpty()) {
                    continue;
                }
                int fallbackRule = resolutionStrategy.mFallbackRule ? 1 : 0;
                if (resolutionStrategy == ResolutionStrategy.HIGHEST_AVAILABLE_STRATEGY) {
                    continue;
                }
                Size boundSize = resolutionStrategy.mBoundSize;
                switch (fallbackRule) {
                    case 0:
                        // Keep only the bound size, if it is supported.
                        boolean contains = sizes.contains(boundSize);
                        sizes.clear();
                        if (contains) {
                            sizes.add(boundSize);
                        }
                        break;
                    // Rule 1 puts the closest size covering the bound first and still keeps the
                    // smaller sizes after it.
                    case 1:
                        sortSupportedSizesByFallbackRuleClosestHigherThenLower(sizes, boundSize, true);
                        break;
                    case 2:
                        sortSupportedSizesByFallbackRuleClosestHigherThenLower(sizes, boundSize, false);
                        break;
                    case 3:
                        sortSupportedSizesByFallbackRuleClosestLowerThenHigher(sizes, boundSize, true);
                        break;
                    case 4:
                        sortSupportedSizesByFallbackRuleClosestLowerThenHigher(sizes, boundSize, false);
                        break;
                    default:
                        break;
                }
            }
        }
        // Flattens the groups in key order and drops sizes already taken from an earlier group,
        // since groupSizesByAspectRatio can place one size in several groups.
        ArrayList result = new ArrayList();
        for (Object value : linkedHashMap.values()) {
            for (Size size2 : (List<Size>) value) {
                if (!result.contains(size2)) {
                    result.add(size2);
                }
            }
        }
        return result;
    }

    @Override // okio.Socket
    public Source getSource() {
        return (Exchange$ResponseBodySource) this.cssRules;
    }

    public Throwable getThrowable() {
        return (Throwable) this.cssRules;
    }

    public SharedMutableTransformState getTransformState() {
        return (SharedMutableTransformState) this.rootElement;
    }

    /**
     * getClass makes a null typeface fail with a NullPointerException before the cast.
     */
    public Typeface getTypeface() {
        Object typeface = this.idToElementMap;
        typeface.getClass();
        return (Typeface) typeface;
    }

    /**
     * Opens an extractor input over the data source at position j with length j2 and picks the
     * extractor. An extractor kept from an earlier call is reused without re-sniffing, and then no
     * extractor init runs. A factory with exactly one extractor uses it without sniffing.
     * Otherwise each is sniffed in turn and the first that accepts the input wins; the failure
     * details are collected for the exception thrown when none does.
     */
    public void init(DataSource dataSource, Uri uri, Map map, long j, long j2, ProgressiveMediaPeriod progressiveMediaPeriod)
            throws UnrecognizedInputFormatException {
        DefaultExtractorInput defaultExtractorInput = new DefaultExtractorInput(dataSource, j, j2);
        this.idToElementMap = defaultExtractorInput;
        if (((Extractor) this.cssRules) != null) {
            return;
        }
        Extractor[] createExtractors = ((ExtractorsFactory) this.rootElement).createExtractors(uri, map);
        ImmutableList$Itr immutableList$Itr = ImmutableList.EMPTY_ITR;
        UStringsKt.checkNonnegative(createExtractors.length, "expectedSize");
        ImmutableList$Builder immutableList$Builder = new ImmutableList$Builder(createExtractors.length);
        Extractor selected;
        if (createExtractors.length == 1) {
            selected = createExtractors[0];
            this.cssRules = selected;
        } else {
            for (Extractor extractor : createExtractors) {
                try {
                    // Sniffing only peeks at the input, so the peek position is reset after every
                    // attempt so the next extractor, or the real read, starts at position j.
                    if (extractor.sniff(defaultExtractorInput)) {
                        this.cssRules = extractor;
                        defaultExtractorInput.peekBufferPosition = 0;
                        break;
                    }
                    immutableList$Builder.addAll(extractor.getSniffFailureDetails());
                } catch (EOFException unused) {
                    // Running out of input while sniffing counts as a failed sniff.
                } catch (Throwable th) {
                    // On an unexpected error, the input must still be at position j unless an
                    // extractor was already chosen; the peek position is reset and the original
                    // throwable is rethrown.
                    CharsKt.checkState(((Extractor) this.cssRules) != null || defaultExtractorInput.position == j);
                    defaultExtractorInput.peekBufferPosition = 0;
                    throw rethrow(th);
                }
                CharsKt.checkState(((Extractor) this.cssRules) != null || defaultExtractorInput.position == j);
                defaultExtractorInput.peekBufferPosition = 0;
            }
            selected = (Extractor) this.cssRules;
            // When every sniff failed, the message lists the available extractors joined with ",
            // ", and the exception carries the collected sniff-failure details.
            if (selected == null) {
                Joiner joiner = new Joiner(", ", (byte) 0);
                Iterator iterator = RangesKt.transform(ImmutableList.copyOf(createExtractors), new Id3Peeker$$ExternalSyntheticBUOutline0((byte) 18)).iterator();
                StringBuilder sb = new StringBuilder();
                joiner.appendTo(sb, iterator);
                String message = "None of the available extractors (" + sb.toString() + ") could read the stream.";
                uri.getClass();
                RegularImmutableList sniffFailureDetails = immutableList$Builder.build();
                throw new UnrecognizedInputFormatException(message, sniffFailureDetails);
            }
        }
        // The chosen extractor is initialised with the media period as its output only on this
        // first selection.
        selected.init(progressiveMediaPeriod);
    }

    @Override // io.ktor.server.response.PipelineResponse
    public boolean isCommitted() {
        return ((PipelineResponse) this.idToElementMap).isCommitted();
    }

    @Override // io.ktor.server.response.PipelineResponse
    public boolean isSent() {
        return ((PipelineResponse) this.idToElementMap).isSent();
    }

    /**
     * Stale when the State's current value is no longer the object captured at construction,
     * compared by identity, or when any earlier instance in the cssRules chain is stale; the chain
     * is checked recursively until it ends in null.
     */
    public boolean isStaleResolvedFont() {
        if (((State) this.rootElement).getValue() == this.idToElementMap) {
            SVG svg = (SVG) this.cssRules;
            if (svg == null || !svg.isStaleResolvedFont()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Once the surface transaction is committed, the renderer state for the stored buffers is
     * cleaned up and the main view is asked to redraw from any thread.
     */
    @Override // androidx.graphics.surface.SurfaceControlCompat$TransactionCommittedListener
    public void onTransactionCommitted() {
        ((CanvasInProgressStrokesRenderHelperV33$Viewport) this.rootElement).cleanupRendererState((CanvasInProgressStrokesRenderHelperV33$BuffersState) this.cssRules);
        ((CanvasInProgressStrokesRenderHelperV33) this.idToElementMap).mainView.postInvalidate();
    }

    /**
     * Reads one Data Matrix module at row i and column i2 of a region of i3 rows by i4 columns,
     * applying the wrap-around rules for positions off the edge. The module is marked in cssRules
     * as read, and its value comes from rootElement.
     */
    public boolean readModule(int i, int i2, int i3, int i4) {
        // A negative row wraps to the bottom and shifts the column: with 12 rows, row -1 becomes
        // 11 and the column moves by 4 - ((12 + 4) & 7) = 4.
        if (i < 0) {
            i += i3;
            i2 += 4 - ((i3 + 4) & 7);
        }
        // A negative column wraps to the right edge and shifts the row by 4 - ((numColumns + 4) &
        // 7), in the same way as for rows.
        if (i2 < 0) {
            i2 += i4;
            i += 4 - ((i4 + 4) & 7);
        }
        // A row pushed past the bottom by the column shift wraps back to the top.
        if (i >= i3) {
            i -= i3;
        }
        ((BitMatrix) this.cssRules).set(i2, i);
        return ((BitMatrix) this.rootElement).get(i2, i);
    }

    /**
     * Reads the eight modules of the standard codeword shape ending at row i and column i2 and
     * packs them into one byte, with the first module read in the most significant bit. The order
     * is two modules in row-2, three in row-1 and three in row i, running from column-2 towards
     * column i2.
     */
    public int readUtah(int i, int i2, int i3, int i4) {
        int i5 = i - 2;
        int i6 = i2 - 2;
        int bits1 = (readModule(i5, i6, i3, i4) ? 1 : 0) << 1;
        int i7 = i2 - 1;
        int bits2 = (readModule(i5, i7, i3, i4) ? bits1 | 1 : bits1) << 1;
        int i8 = i - 1;
        int bits3 = (readModule(i8, i6, i3, i4) ? bits2 | 1 : bits2) << 1;
        int bits4 = (readModule(i8, i7, i3, i4) ? bits3 | 1 : bits3) << 1;
        int bits5 = (readModule(i8, i2, i3, i4) ? bits4 | 1 : bits4) << 1;
        int bits6 = (readModule(i, i6, i3, i4) ? bits5 | 1 : bits5) << 1;
        int bits7 = (readModule(i, i7, i3, i4) ? bits6 | 1 : bits6) << 1;
        return readModule(i, i2, i3, i4) ? bits7 | 1 : bits7;
    }

    /**
     * Returns a shape to its type's pool. The shape must have been obtained and its type must be
     * registered; otherwise this is reported and nothing changes. When the last obtained shape of
     * a type comes back, the size of the cohort just finished goes into a ring of recent sizes,
     * and the pool is trimmed to the largest recent size. For example, with recent sizes [3, 5, 2]
     * and 7 pooled shapes, 2 are dropped.
     */
    public void recycle(InkInProgressShape inkInProgressShape) {
        MutableObjectIntMap mutableObjectIntMap = (MutableObjectIntMap) this.idToElementMap;
        if (mutableObjectIntMap.findKeyIndex(inkInProgressShape) < 0) {
            _UtilJvmKt$$ExternalSyntheticLambda1.m$4("Trying to recycle shape that was not obtained: ", inkInProgressShape);
            return;
        }
        int i = mutableObjectIntMap.get(inkInProgressShape);
        InProgressStrokePoolImpl$ShapeTypeRecyclingData inProgressStrokePoolImpl$ShapeTypeRecyclingData = (InProgressStrokePoolImpl$ShapeTypeRecyclingData) ((MutableIntObjectMap) this.cssRules).get(i);
        if (inProgressStrokePoolImpl$ShapeTypeRecyclingData == null) {
            _UtilJvmKt$$ExternalSyntheticLambda1.m$1((Object) FrameNumber$$ExternalSyntheticOutline0.m(i, "Trying to recycle shape with unrecognized shape type: "));
            return;
        }
        // Dropping the shape from the obtained map means a second recycle of the same shape fails
        // the check above instead of adding it to the pool twice.
        int findKeyIndex = mutableObjectIntMap.findKeyIndex(inkInProgressShape);
        if (findKeyIndex >= 0) {
            mutableObjectIntMap.removeValueAt(findKeyIndex);
        }
        inkInProgressShape.prepareToRecycle();
        ArrayList arrayList = inProgressStrokePoolImpl$ShapeTypeRecyclingData.pool;
        arrayList.add(inkInProgressShape);
        inProgressStrokePoolImpl$ShapeTypeRecyclingData.currentlyObtainedShapeCount--;
        if (inProgressStrokePoolImpl$ShapeTypeRecyclingData.currentlyObtainedShapeCount == 0) {
            int[] iArr = inProgressStrokePoolImpl$ShapeTypeRecyclingData.recentCohortSizes;
            int i2 = inProgressStrokePoolImpl$ShapeTypeRecyclingData.recentCohortSizesNextIndex;
            iArr[i2] = inProgressStrokePoolImpl$ShapeTypeRecyclingData.currentCohortSize;
            inProgressStrokePoolImpl$ShapeTypeRecyclingData.currentCohortSize = 0;
            // The index wraps to 0 at the end of the array, so only the most recent cohort sizes,
            // one per array slot, are kept.
            int i3 = i2 + 1;
            inProgressStrokePoolImpl$ShapeTypeRecyclingData.recentCohortSizesNextIndex = i3;
            if (i3 >= iArr.length) {
                inProgressStrokePoolImpl$ShapeTypeRecyclingData.recentCohortSizesNextIndex = 0;
            }
            int maxOrThrow = ArraysKt.maxOrThrow(iArr);
            if (arrayList.size() > maxOrThrow) {
                arrayList.subList(maxOrThrow, arrayList.size()).clear();
                if (arrayList.size() != maxOrThrow) {
                    _UtilJvmKt$$ExternalSyntheticLambda1.m$3("Check failed.");
                }
            }
        }
    }

    /**
     * Releases an allocation on behalf of the player that requested it. An allocation missing from
     * the map makes getClass throw a NullPointerException. The count is decremented under the
     * loading state's lock, and only if that player still has a loading state.
     */
    public void releaseInternal(Allocation allocation) {
        PlayerId playerId = (PlayerId) ((HashMap) this.idToElementMap).remove(allocation);
        playerId.getClass();
        DefaultLoadControl$PlayerLoadingState defaultLoadControl$PlayerLoadingState = (DefaultLoadControl$PlayerLoadingState) ((DefaultLoadControl) this.cssRules).loadingStates.get(playerId);
        if (defaultLoadControl$PlayerLoadingState != null) {
            synchronized (defaultLoadControl$PlayerLoadingState) {
                defaultLoadControl$PlayerLoadingState.allocatedCounts--;
            }
        }
    }

    /**
     * Resolves a reference of the form "#id" to an element. Surrounding double or single quotes
     * are stripped and escaped quotes inside are restored; a backslash followed by a newline is
     * removed, and \A becomes a newline. For example, '#a' resolves id a. Null, strings without a
     * leading # and a lone # return null.
     */
    public SVG$SvgElementBase resolveIRI(String str) {
        if (str == null) {
            return null;
        }
        if (str.startsWith("\"") && str.endsWith("\"")) {
            str = str.substring(1, str.length() - 1).replace("\\\"", "\"");
        } else if (str.startsWith("'") && str.endsWith("'")) {
            str = str.substring(1, str.length() - 1).replace("\\'", "'");
        }
        String replace = str.replace("\\\n", "").replace("\\A", "\n");
        if (replace.length() <= 1 || !replace.startsWith("#")) {
            return null;
        }
        String substring = replace.substring(1);
        HashMap hashMap = (HashMap) this.idToElementMap;
        if (substring.length() == 0) {
            return null;
        }
        // The root element is matched directly, before any cache lookup or search.
        if (substring.equals(((SVG$Svg) this.rootElement).id)) {
            return (SVG$Svg) this.rootElement;
        }
        if (hashMap.containsKey(substring)) {
            return (SVG$SvgElementBase) hashMap.get(substring);
        }
        // The search result is cached even when it is null, so a missing id is searched for only
        // once; later calls find the key and return the cached null.
        SVG$SvgElementBase elementById = getElementById((SVG$Svg) this.rootElement, substring);
        hashMap.put(substring, elementById);
        return elementById;
    }

    /**
     * Wakes every thread blocked in waitForEvent by releasing its semaphore, and removes each
     * semaphore so the thread's next wait creates a fresh one. A thread that is not yet waiting,
     * and so has no entry, misses this signal.
     */
    public void signalEvent() {
        Collection collection = ((ConcurrentHashMap) this.idToElementMap).values();
        for (Semaphore semaphore : (Collection<Semaphore>) collection) {
            semaphore.release();
            collection.remove(semaphore);
        }
    }

    @Override // io.ktor.server.response.PipelineResponse
    public void status(HttpStatusCode httpStatusCode) {
        httpStatusCode.getClass();
        ((PipelineResponse) this.idToElementMap).status(httpStatusCode);
    }

    /**
     * classId 1 lists the registry name and each waiting thread's name with its semaphore; classId
     * 14 prints the name followed by the node values in braces, separated by ", "; any other
     * classId uses the default Object form.
     */
    public String toString() {
        switch (this.classId) {
            case 1:
                StringBuilder sb = new StringBuilder(1000);
                sb.append("Semaphore: ");
                sb.append((String) this.cssRules);
                ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.idToElementMap;
                if (concurrentHashMap.isEmpty()) {
                    sb.append(" no semaphores.");
                } else {
                    sb.append(" semaphores:\n");
                    for (Map.Entry entry : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
                        sb.append("\tThread: ");
                        sb.append(((Thread) entry.getKey()).getName());
                        sb.append(' ');
                        sb.append(entry.getValue());
                        sb.append('\n');
                    }
                }
                return sb.toString();
            case 14:
                StringBuilder sb2 = new StringBuilder(32);
                sb2.append((String) this.rootElement);
                sb2.append('{');
                // Starts after the head node, since the head created by the constructor holds no
                // value.
                AndroidSvg androidSvg = (AndroidSvg) ((AndroidSvg) this.cssRules).renderOptions;
                String str = "";
                while (androidSvg != null) {
                    Printer printer = (Printer) androidSvg.svg;
                    sb2.append(str);
                    if (printer == null || !Printer.class.isArray()) {
                        sb2.append(printer);
                    } else {
                        String deepToString = Arrays.deepToString(new Object[]{printer});
                        sb2.append((CharSequence) deepToString, 1, deepToString.length() - 1);
                    }
                    androidSvg = (AndroidSvg) androidSvg.renderOptions;
                    str = ", ";
                }
                sb2.append('}');
                return sb2.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Blocks the current thread for up to j milliseconds or until signalEvent releases its
     * semaphore. An interruption is logged at debug level and ends the wait early.
     */
    public void waitForEvent(long j) {
        Thread currentThread = Thread.currentThread();
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.idToElementMap;
        // The semaphore starts with no permits, so tryAcquire blocks until a release. putIfAbsent
        // keeps just one semaphore per thread, and the second get returns whichever one was
        // stored.
        if (((Semaphore) concurrentHashMap.get(currentThread)) == null) {
            Semaphore semaphore = new Semaphore(1, true);
            semaphore.drainPermits();
            concurrentHashMap.putIfAbsent(currentThread, semaphore);
        }
        Semaphore semaphore2 = (Semaphore) concurrentHashMap.get(currentThread);
        try {
            semaphore2.tryAcquire(j, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            ((Logger) this.rootElement).debug("Exception ", e);
        }
    }

    @Override // io.ktor.server.response.PipelineResponse
    public HttpStatusCode status() {
        return ((PipelineResponse) this.idToElementMap).status();
    }

    /**
     * Queues a caption payload under timestamp j only when at least 9 bytes remain and the two
     * leading ints and the next byte equal the fixed constants checked below. Shorter or
     * non-matching payloads are dropped, and the header bytes stay consumed.
     */
    public void consume(long j, ParsableByteArray parsableByteArray) {
        if (parsableByteArray.bytesLeft() >= 9) {
            int readInt = parsableByteArray.readInt();
            int readInt2 = parsableByteArray.readInt();
            int readUnsignedByte = parsableByteArray.readUnsignedByte();
            if (readInt == 434 && readInt2 == 1195456820 && readUnsignedByte == 3) {
                ((ReorderingBufferQueue) this.idToElementMap).add(j, parsableByteArray);
            }
        }
    }

    /**
     * Must run before consume: it stores the timestamp adjuster, creates the output track (track
     * type 5) with a fresh id, and announces the Format built by the constructor.
     */
    @Override // androidx.media3.extractor.ts.SectionPayloadReader
    public void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TsPayloadReader$TrackIdGenerator tsPayloadReader$TrackIdGenerator) {
        this.cssRules = timestampAdjuster;
        tsPayloadReader$TrackIdGenerator.generateNewId();
        tsPayloadReader$TrackIdGenerator.maybeThrowUninitializedError();
        TrackOutput track = extractorOutput.track(tsPayloadReader$TrackIdGenerator.trackId, 5);
        this.idToElementMap = track;
        track.format((Format) this.rootElement);
    }

    /**
     * Sets up the image capture node and must run on the main thread. The config must supply a
     * capture option unpacker, and it must not supply an image reader proxy provider; either case
     * aborts. The output formats are the pair 32 and 256 when a secondary input format is set,
     * else the buffer format option, else one format derived from the input format. z chooses an
     * isolated reader instead of metadata readers.
     */
    public SVG(ImageCaptureConfig imageCaptureConfig, Size size, CameraCharacteristics cameraCharacteristics, boolean z) {
        this.classId = (byte) 3;
        HtmlUtils.checkMainThread();
        this.rootElement = imageCaptureConfig;
        CameraUseCaseAdapter$DefaultCaptureOptionsUnpacker cameraUseCaseAdapter$DefaultCaptureOptionsUnpacker = (CameraUseCaseAdapter$DefaultCaptureOptionsUnpacker) imageCaptureConfig.retrieveOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, null);
        if (cameraUseCaseAdapter$DefaultCaptureOptionsUnpacker == null) {
            String imageCaptureConfig2 = imageCaptureConfig.toString();
            CookieKt$$ExternalSyntheticBUOutline0.m("Implementation is missing option unpacker for ", (String) imageCaptureConfig.retrieveOption(TargetConfig.OPTION_TARGET_NAME, imageCaptureConfig2));
            throw null;
        }
        GlProgram glProgram = new GlProgram();
        cameraUseCaseAdapter$DefaultCaptureOptionsUnpacker.unpack(imageCaptureConfig, glProgram);
        glProgram.build();
        Printer printer = new Printer((byte) 3, false);
        this.cssRules = printer;
        Executor instance = AndroidMainExecutor.getInstance();
        Executor executor = (Executor) imageCaptureConfig.retrieveOption(IoConfig.OPTION_IO_EXECUTOR, instance);
        Objects.requireNonNull(executor);
        Quirks quirks = DeviceQuirks.sQuirks;
        TerminalView$1 terminalView$1 = new TerminalView$1(0);
        if (DeviceQuirks.sQuirks.get(LowMemoryQuirk.class) != null) {
            executor = new SequentialExecutor(executor);
        }
        terminalView$1.this$0 = quirks;
        terminalView$1.scrolledWithFinger = quirks.contains(IncorrectJpegMetadataQuirk.class);
        ArrayList arrayList = new ArrayList();
        if (((Integer) imageCaptureConfig.retrieveOption(ImageInputConfig.OPTION_SECONDARY_INPUT_FORMAT, 0)).intValue() != 0) {
            arrayList.add(32);
            arrayList.add(256);
        } else {
            Integer num = (Integer) imageCaptureConfig.retrieveOption(ImageCaptureConfig.OPTION_BUFFER_FORMAT, null);
            if (num != null) {
                arrayList.add(num);
            } else {
                Integer num2 = (Integer) imageCaptureConfig.retrieveOption(ImageInputConfig.OPTION_INPUT_FORMAT, null);
                arrayList.add((num2 == null || num2.intValue() != 4101) ? (num2 == null || num2.intValue() != 32) ? 256 : 32 : 4101);
            }
        }
        int inputFormat = imageCaptureConfig.getInputFormat();
        if (imageCaptureConfig.retrieveOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, null) != null) {
            CookieKt$$ExternalSyntheticBUOutline0.m$1();
            throw null;
        }
        Edge edge = new Edge();
        Edge edge2 = new Edge();
        AutoValue_CaptureNode_In autoValue_CaptureNode_In = new AutoValue_CaptureNode_In(size, inputFormat, arrayList, z, edge, edge2);
        this.idToElementMap = autoValue_CaptureNode_In;
        // The node's input and main reader wrapper must still be unset, so a Printer cannot be set
        // up twice.
        CloseableKt.checkState("CaptureNode does not support recreation yet.", ((AutoValue_CaptureNode_In) printer.settings) == null && ((RealInterceptorChain) printer.root) == null);
        printer.settings = autoValue_CaptureNode_In;
        CaptureNode$1 captureNode$1 = new CaptureNode$1();
        // Two output formats call for a second reader and a secondary surface at the same size.
        boolean z2 = arrayList.size() > 1;
        ImageReaderProxy imageReaderProxy;
        MetadataImageReader metadataImageReader;
        SessionConfig$$ExternalSyntheticLambda0 sessionConfig$$ExternalSyntheticLambda0;
        // Without z, metadata readers with capacity 4 are used, and their capture callbacks are
        // merged with the node's own callback. With z, an isolated reader is wrapped instead and
        // no secondary reader is made.
        if (!z) {
            MetadataImageReader metadataImageReader2 = new MetadataImageReader(size.getWidth(), size.getHeight(), inputFormat, 4);
            imageReaderProxy = metadataImageReader2;
            URLBuilderKt.createComboCallback(captureNode$1, metadataImageReader2.mCameraCaptureCallback);
            if (z2) {
                int secondaryFormat = ((Integer) arrayList.get(1)).intValue();
                metadataImageReader = new MetadataImageReader(size.getWidth(), size.getHeight(), secondaryFormat, 4);
                URLBuilderKt.createComboCallback(captureNode$1, metadataImageReader.mCameraCaptureCallback);
            } else {
                metadataImageReader = null;
            }
            sessionConfig$$ExternalSyntheticLambda0 = new SessionConfig$$ExternalSyntheticLambda0(printer, (byte) 2);
        } else {
            AndroidImageReaderProxy androidImageReaderProxy = DecodeUtils.createIsolatedReader(size.getWidth(), size.getHeight(), inputFormat, 4, 0L);
            imageReaderProxy = new SurfaceRequest$5(androidImageReaderProxy, (byte) 18);
            sessionConfig$$ExternalSyntheticLambda0 = new SessionConfig$$ExternalSyntheticLambda0(printer, (byte) 3);
            metadataImageReader = null;
        }
        // The reader's surface becomes the primary surface of the input packet; the state check
        // stops it being set twice, and close later tears it down through the same field.
        Surface surface = imageReaderProxy.getSurface();
        Objects.requireNonNull(surface);
        CloseableKt.checkState("The surface is already set.", autoValue_CaptureNode_In.mSurface == null);
        autoValue_CaptureNode_In.mSurface = new SurfaceRequest$2(surface, size, inputFormat);
        printer.root = new RealInterceptorChain(imageReaderProxy);
        // Image-available events from the primary and secondary readers go to the same listener,
        // run on the executor from HttpStatusCodeKt.getInstance().
        imageReaderProxy.setOnImageAvailableListener(new ZslControlImpl$$ExternalSyntheticLambda1(printer, (byte) 3), HttpStatusCodeKt.getInstance());
        if (z2 && metadataImageReader != null) {
            int intValue = ((Integer) arrayList.get(1)).intValue();
            Surface surface2 = metadataImageReader.getSurface();
            CloseableKt.checkState("The secondary surface is already set.", autoValue_CaptureNode_In.mSecondarySurface == null);
            autoValue_CaptureNode_In.mSecondarySurface = new SurfaceRequest$2(surface2, size, intValue);
            printer.accum = new RealInterceptorChain(metadataImageReader);
            metadataImageReader.setOnImageAvailableListener(new ZslControlImpl$$ExternalSyntheticLambda1(printer, (byte) 3), HttpStatusCodeKt.getInstance());
        }
        // The first edge's listener depends on the reader choice above, while the second edge
        // always uses listener variant 4.
        edge.mListener = sessionConfig$$ExternalSyntheticLambda0;
        edge2.mListener = new SessionConfig$$ExternalSyntheticLambda0(printer, (byte) 4);
        IncorrectJpegMetadataQuirk incorrectJpegMetadataQuirk = (IncorrectJpegMetadataQuirk) ((Quirks) terminalView$1.this$0).get(IncorrectJpegMetadataQuirk.class);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the original throwable escapes unchanged even
        // when it is a checked exception. The declared return type lets callers write throw
        // rethrow(...) so the compiler treats the statement as ending the method.
        throw (T) thrown;
    }
}
