/*
 * Serves as one object behind several callback and factory interfaces: it resolves a type
 * projection for a type parameter's erased upper bound, picks between a remote and a local
 * version, points Android media readers at an asset's region of a file, and logs profile-install
 * result codes. Most interface methods just return fixed values or new objects, and with no fields
 * there is no shared state or required call order.
 */
package app.profile.install;

import module.SelectionResult;

import util.AddressUtils;

import core.CachePolicy;
import core.Level;
import core.Operation;
import core.OperationResult;
import core.Status;
import core.UpperBoundEraser;

import descriptors.ErasedType;
import descriptors.SimpleTypeProjection;
import descriptors.StarProjections;
import descriptors.TypeProjection;

import activity.InstallCallback;

import factory.DefaultInstance;

import app.host.UnexpectedStateException;

import app.state.TypeParameterInfo;

import app.process.SessionCallback;
import app.process.ServiceFactory;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import media.DataSourceInitializer;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import config.Versioned;

import enums.Ordinals;

import lists.ListFactory;

import attributes.TypeAttributes;

import lookup.TypeLookup;

public final class ProfileInstallerCallback implements OperationResult, InstallCallback, Provider, ServiceFactory, DataSourceInitializer, Versioned, ListFactory {
    /**
     * The branch follows the ordinal of typeAttr.howThisTypeIsUsed: 0 and 1 depend on the
     * parameter's variance, 2 projects the erased bound with first argument 1, and anything else
     * throws UnexpectedStateException.
     */
    public static TypeProjection resolveErasedProjection(TypeParameterInfo typeTable, TypeAttributes typeAttr, UpperBoundEraser typeParameterUpperBoundEraser, ErasedType erasedUpperBound) {
        AddressUtils.requireParameter(typeAttr, "typeAttr");
        AddressUtils.requireParameter(typeParameterUpperBoundEraser, "typeParameterUpperBoundEraser");
        AddressUtils.requireParameter(erasedUpperBound, "erasedUpperBound");

        // The withFlexibility(1) copy replaces non-raw attributes, and it is this copy that the
        // star-projection branch later receives.
        if (!typeAttr.isRaw) {
            typeAttr = typeAttr.withFlexibility(1);
        }

        int howThisTypeIsUsed = Ordinals.ordinalOf(typeAttr.howThisTypeIsUsed);
        if (howThisTypeIsUsed == 0 || howThisTypeIsUsed == 1) {
            int variance = typeTable.getVariance();
            boolean useErasedBound = true;
            // Variance 1 or 3 keeps useErasedBound true, 2 clears it, and any other value throws.
            if (variance != 1) {
                if (variance != 2) {
                    if (variance != 3) {
                        throw null;
                    }
                } else {
                    useErasedBound = false;
                }
            }

            // Variance 2 ignores the bound and projects the parameter's default type from
            // TypeLookup.
            if (!useErasedBound) {
                return new SimpleTypeProjection(1, TypeLookup.forParameter(typeTable).defaultType());
            }

            // Bounds with parameters are projected directly, the others get a star projection
            List parameters = erasedUpperBound.getConstructor().getParameters();
            AddressUtils.requireValue(parameters, "erasedUpperBound.constructor.parameters");
            // For example, a bound whose constructor has one parameter gives
            // SimpleTypeProjection(3, erasedUpperBound), while one with no parameters gives a star
            // projection.
            return !parameters.isEmpty() ? new SimpleTypeProjection(3, erasedUpperBound) : StarProjections.makeStarProjection(typeTable, typeAttr);
        } else if (howThisTypeIsUsed != 2) {
            throw new UnexpectedStateException(0);
        } else {
            return new SimpleTypeProjection(1, erasedUpperBound);
        }
    }

    @Override
    public void logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public Operation getOperation() {
        return Operation.EMPTY;
    }

    @Override
    public long getSizeLimit() {
        return -1L;
    }

    @Override
    public Object createEmptyList() {
        return new ArrayList();
    }

    @Override
    public SelectionResult create(Context context, String str, SessionCallback sessionCallback) {
        SelectionResult result = new SelectionResult();

        int remoteVersion = sessionCallback.getRemoteVersion(context, str, true);
        result.remoteVersion = remoteVersion;

        if (remoteVersion != 0) {
            result.selection = 1;
        } else {
            int localVersion = sessionCallback.getLocalVersion(context, str);
            result.localVersion = localVersion;

            if (localVersion != 0) {
                result.selection = -1;
            }
        }

        return result;
    }

    @Override
    public void setRetrieverDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object source) {
        // A source that is not an AssetFileDescriptor fails the cast with ClassCastException; the
        // start offset and length restrict reading to the asset's region of the descriptor's file.
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) source;
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public void setExtractorDataSource(MediaExtractor mediaExtractor, Object source) throws IOException {
        // Same cast and region rule as for the retriever; the extractor's IOException reaches the
        // caller.
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) source;
        mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new DefaultInstance(0);
    }

    @Override
    public CachePolicy getCachePolicy() {
        return CachePolicy.UNKNOWN;
    }

    @Override
    public Status getStatus() {
        return Status.UNKNOWN;
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public void reportResult(int i, Serializable serializable) {
        // Unlisted codes such as 0 or 9 keep the empty string and are still logged.
        String str = "";
        if (i == 1) {
            str = "RESULT_INSTALL_SUCCESS";
        } else if (i == 2) {
            str = "RESULT_ALREADY_INSTALLED";
        } else if (i == 3) {
            str = "RESULT_UNSUPPORTED_ART_VERSION";
        } else if (i == 4) {
            str = "RESULT_NOT_WRITABLE";
        } else if (i == 5) {
            str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        } else if (i == 6) {
            str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        } else if (i == 7) {
            str = "RESULT_IO_EXCEPTION";
        } else if (i == 8) {
            str = "RESULT_PARSE_EXCEPTION";
        } else if (i == 10) {
            str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        } else if (i == 11) {
            str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        }

        // Error results carry the causing throwable
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", str);
            return;
        }

        // Only codes 6, 7 and 8 get here; serializable must be a Throwable or null for the cast,
        // e.g. code 7 with an IOException logs RESULT_IO_EXCEPTION at error level with its stack
        // trace.
        Log.e("ProfileInstaller", str, (Throwable) serializable);
    }

    @Override
    public Level getLevel() {
        return Level.UNKNOWN;
    }
}
