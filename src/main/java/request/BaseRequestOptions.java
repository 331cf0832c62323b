/*
 * Collects the settings for one image load and merges them. Each setter changes a field, records
 * that field's bit in fieldFlags and returns the object, and apply copies from another instance
 * only the fields whose bits are set there, then ORs those bits in. When isAutoCloneEnabled is
 * true, the setters and apply work on a clone and return it, leaving the receiver unchanged.
 * Transformations are stored per resource class, and the transform helpers put a downsample
 * strategy into options before registering them. isEquivalentTo and hashCode cover the same 21
 * fields, so equal options hash alike.
 */
package request;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.CachedHashCodeArrayMap;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.DrawableTransformation;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;
import com.bumptech.glide.signature.EmptySignature;
import com.bumptech.glide.signature.ObjectKey;

import java.util.Map;

/**
 * Options for one load. fieldFlags records which fields were set explicitly, one bit per field,
 * and apply copies only those. The drawable and resource-id variants of error (16/32),
 * placeholder (64/128) and fallback (8192/16384) exclude each other: setting one clears the
 * other and its bit.
 */
public abstract class BaseRequestOptions implements Cloneable {
    public Options options;
    /**
     * True while no transformation is registered, or only one added through transformInternal;
     * registerTransformation sets it false.
     */
    public boolean isScaleOnlyOrNoTransform;
    public boolean isTransformationRequired;

    public Drawable errorPlaceholder;
    public int fallbackId;
    /**
     * When true, every setter returns a modified clone instead of changing this object, so callers
     * must keep the returned value.
     */
    public boolean isAutoCloneEnabled;
    public boolean onlyRetrieveFromCache;
    public Drawable placeholderDrawable;
    public DiskCacheStrategy diskCacheStrategy;
    /**
     * -1, the constructor's value for both override dimensions, marks the size as not overridden.
     */
    public int overrideWidth;
    public Resources.Theme theme;
    public int placeholderId;
    public boolean useAnimationPool;

    public boolean isCacheable;
    public boolean useUnlimitedSourcePool;
    public boolean isTransformationAllowed;
    public Key signature;
    public Priority priority;
    public Drawable fallbackDrawable;
    /**
     * Bits in use: 2 size multiplier, 4 disk cache strategy, 8 priority, 16/32 error, 64/128
     * placeholder, 256 cacheable, 512 override size, 1024 signature, 2048 transformations, 4096
     * resource class, 8192/16384 fallback, 32768 theme, 65536 transformation allowed, 131072
     * transformation required, 262144 unlimited source pool, 524288 only from cache, 1048576
     * animation pool.
     */
    public int fieldFlags;
    public Class resourceClass;
    public boolean locked;

    public float sizeMultiplier;
    /**
     * Keyed by resource class, such as Bitmap.class or GifDrawable.class, holding the
     * transformation to run for that class.
     */
    public CachedHashCodeArrayMap transformations;
    public int errorId;
    public int overrideHeight;


    /**
     * fieldFlags starts at 0, so a freshly built instance passed to apply copies none of these
     * defaults over the receiver's own values.
     */
    public BaseRequestOptions() {
        this.sizeMultiplier = 1.0f;
        this.diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
        this.priority = Priority.NORMAL;
        this.isCacheable = true;
        this.overrideHeight = -1;
        this.overrideWidth = -1;
        this.signature = EmptySignature.obtain();
        this.isTransformationAllowed = true;
        this.options = new Options();
        this.transformations = new CachedHashCodeArrayMap();
        this.resourceClass = Object.class;
        this.isScaleOnlyOrNoTransform = true;
    }

    /**
     * True when any bit of flag is set in fields; every caller here passes a single bit, so
     * isSet(2 | 16, 16) is true and isSet(2, 16) is false.
     */
    public static boolean isSet(int fields, int flag) {
        return (fields & flag) != 0;
    }

    public BaseRequestOptions apply(BaseRequestOptions baseRequestOptions) {
        if (isAutoCloneEnabled) {
            // With auto-clone on, the receiver stays untouched and the merge runs on a copy, which
            // is returned in place of this.
            return clone().apply(baseRequestOptions);
        }
        // Each field is copied only when the other options set its bit, so defaults in the other
        // object never overwrite values set here; sizeMultiplier uses bit 2.
        if (isSet(baseRequestOptions.fieldFlags, 2)) {
            sizeMultiplier = baseRequestOptions.sizeMultiplier;
        }
        if (isSet(baseRequestOptions.fieldFlags, 262144)) {
            useUnlimitedSourcePool = baseRequestOptions.useUnlimitedSourcePool;
        }
        if (isSet(baseRequestOptions.fieldFlags, 1048576)) {
            useAnimationPool = baseRequestOptions.useAnimationPool;
        }
        if (isSet(baseRequestOptions.fieldFlags, 4)) {
            diskCacheStrategy = baseRequestOptions.diskCacheStrategy;
        }
        if (isSet(baseRequestOptions.fieldFlags, 8)) {
            priority = baseRequestOptions.priority;
        }
        if (isSet(baseRequestOptions.fieldFlags, 16)) {
            errorPlaceholder = baseRequestOptions.errorPlaceholder;
            errorId = 0;
            // -33 clears bit 32, so this object's error id no longer counts as set.
            fieldFlags &= -33;
        }
        // Mirror of the drawable case: taking the error id drops the drawable, and -17 clears bit
        // 16.
        if (isSet(baseRequestOptions.fieldFlags, 32)) {
            errorId = baseRequestOptions.errorId;
            errorPlaceholder = null;
            fieldFlags &= -17;
        }
        // Placeholder drawable and id exclude each other the same way: -129 clears bit 128 here,
        // and -65 clears bit 64 below.
        if (isSet(baseRequestOptions.fieldFlags, 64)) {
            placeholderDrawable = baseRequestOptions.placeholderDrawable;
            placeholderId = 0;
            fieldFlags &= -129;
        }
        if (isSet(baseRequestOptions.fieldFlags, 128)) {
            placeholderId = baseRequestOptions.placeholderId;
            placeholderDrawable = null;
            fieldFlags &= -65;
        }
        if (isSet(baseRequestOptions.fieldFlags, 256)) {
            isCacheable = baseRequestOptions.isCacheable;
        }
        if (isSet(baseRequestOptions.fieldFlags, 512)) {
            // Width and height share bit 512, so they are always copied as a pair.
            overrideWidth = baseRequestOptions.overrideWidth;
            overrideHeight = baseRequestOptions.overrideHeight;
        }
        if (isSet(baseRequestOptions.fieldFlags, 1024)) {
            signature = baseRequestOptions.signature;
        }
        if (isSet(baseRequestOptions.fieldFlags, 4096)) {
            resourceClass = baseRequestOptions.resourceClass;
        }
        // Fallback follows the same exclusion: -16385 clears bit 16384 here, and -8193 clears bit
        // 8192 below.
        if (isSet(baseRequestOptions.fieldFlags, 8192)) {
            fallbackDrawable = baseRequestOptions.fallbackDrawable;
            fallbackId = 0;
            fieldFlags &= -16385;
        }
        if (isSet(baseRequestOptions.fieldFlags, 16384)) {
            fallbackId = baseRequestOptions.fallbackId;
            fallbackDrawable = null;
            fieldFlags &= -8193;
        }
        if (isSet(baseRequestOptions.fieldFlags, 32768)) {
            theme = baseRequestOptions.theme;
        }
        if (isSet(baseRequestOptions.fieldFlags, 65536)) {
            isTransformationAllowed = baseRequestOptions.isTransformationAllowed;
        }
        if (isSet(baseRequestOptions.fieldFlags, 131072)) {
            isTransformationRequired = baseRequestOptions.isTransformationRequired;
        }
        if (isSet(baseRequestOptions.fieldFlags, 2048)) {
            ((Map) transformations).putAll(baseRequestOptions.transformations);
            isScaleOnlyOrNoTransform = baseRequestOptions.isScaleOnlyOrNoTransform;
        }
        if (isSet(baseRequestOptions.fieldFlags, 524288)) {
            onlyRetrieveFromCache = baseRequestOptions.onlyRetrieveFromCache;
        }
        // Tested after the copy above, so it holds the other options' value when they set bit
        // 65536, and this object's own value otherwise.
        if (!isTransformationAllowed) {
            transformations.clear();
            int i = fieldFlags;
            isTransformationRequired = false;
            // -133121 clears bits 2048 and 131072 (transformations set and required); the other
            // options' bits are ORed in next, so a bit cleared here returns if those options
            // carried it.
            fieldFlags = i & -133121;
            isScaleOnlyOrNoTransform = true;
        }
        // The result records every field set by either side; the exclusion clears above remove
        // only this object's earlier bits.
        fieldFlags |= baseRequestOptions.fieldFlags;
        // Options are merged last, with a value from the other side replacing one stored here
        // under the same Option key.
        this.options.putAll(baseRequestOptions.options);
        checkNotLocked();
        return this;
    }

    public final BaseRequestOptions useDefaultPlaceholder() {
        if (isAutoCloneEnabled) {
            return clone().useDefaultPlaceholder();
        }
        // Sets the placeholder resource id and drops any placeholder drawable along with its bit
        // (-65 clears 64).
        this.placeholderId = 2131231225;
        int i = this.fieldFlags | 128;
        this.placeholderDrawable = null;
        this.fieldFlags = i & -65;
        checkNotLocked();
        return this;
    }

    public final BaseRequestOptions setResourceClass(Class cls) {
        if (isAutoCloneEnabled) {
            return clone().setResourceClass(cls);
        }
        // Bit 4096 lets apply carry resourceClass over; the other setters below follow the same
        // pattern of setting the field, then ORing in their own bit.
        this.resourceClass = cls;
        this.fieldFlags |= 4096;
        checkNotLocked();
        return this;
    }

    public final BaseRequestOptions setSignature(ObjectKey objectKey) {
        if (isAutoCloneEnabled) {
            return clone().setSignature(objectKey);
        }
        this.signature = objectKey;
        this.fieldFlags |= 1024;
        checkNotLocked();
        return this;
    }

    public final BaseRequestOptions enableAnimationPool() {
        if (isAutoCloneEnabled) {
            return clone().enableAnimationPool();
        }
        this.useAnimationPool = true;
        this.fieldFlags |= 1048576;
        checkNotLocked();
        return this;
    }

    public final BaseRequestOptions setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        if (isAutoCloneEnabled) {
            return clone().setDiskCacheStrategy(diskCacheStrategy);
        }
        this.diskCacheStrategy = diskCacheStrategy;
        this.fieldFlags |= 4;
        checkNotLocked();
        return this;
    }

    public final BaseRequestOptions doNotCache() {
        if (isAutoCloneEnabled) {
            return clone().doNotCache();
        }
        // Setting bit 256 alongside false is what lets apply copy the false over; without the bit,
        // the receiver would keep its own default of true.
        this.isCacheable = false;
        this.fieldFlags |= 256;
        checkNotLocked();
        return this;
    }


    public final BaseRequestOptions transformWith(Transformation transformation, boolean isRequired) {
        if (this.isAutoCloneEnabled) {
            return clone().transformWith(transformation, isRequired);
        }
        // One DrawableTransformation wrapper is shared by Drawable and BitmapDrawable, while
        // Bitmap gets the transformation as given and GifDrawable gets a
        // GifDrawableTransformation, so a lookup by any of these four classes finds an entry.
        DrawableTransformation drawableTransformation = new DrawableTransformation(transformation, isRequired);
        // Auto-clone was handled above, so these calls change this object in place and their
        // return values can be ignored.
        registerTransformation(Bitmap.class, transformation, isRequired);
        registerTransformation(Drawable.class, drawableTransformation, isRequired);
        registerTransformation(BitmapDrawable.class, drawableTransformation, isRequired);
        registerTransformation(GifDrawable.class, new GifDrawableTransformation(transformation), isRequired);
        checkNotLocked();
        return this;
    }

    @Override
    public BaseRequestOptions clone() {
        try {
            // super.clone copies the fields shallowly; options and transformations then get new
            // containers, so puts on the copy do not reach the original, though the stored values
            // are shared.
            BaseRequestOptions copy = (BaseRequestOptions) super.clone();
            Options options = new Options();
            copy.options = options;
            options.putAll(this.options);
            CachedHashCodeArrayMap transformationMap = new CachedHashCodeArrayMap();
            copy.transformations = transformationMap;
            ((Map) transformationMap).putAll(this.transformations);
            // The copy starts unlocked and without auto-clone, so it can be changed in place even
            // when the original cannot.
            copy.locked = false;
            copy.isAutoCloneEnabled = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            // Not reachable in practice, since the class implements Cloneable; the wrap only
            // satisfies the checked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Parameter order is width, then height.
     */
    public final BaseRequestOptions setOverrideSize(int width, int height) {
        if (isAutoCloneEnabled) {
            return clone().setOverrideSize(width, height);
        }
        // Passing -1 restores the unset value, yet bit 512 is still set, so apply would copy the
        // -1 pair onto another object.
        this.overrideWidth = width;
        this.overrideHeight = height;
        this.fieldFlags |= 512;
        checkNotLocked();
        return this;
    }

    public final BaseRequestOptions registerTransformation(Class cls, Transformation transformation, boolean isRequired) {
        if (this.isAutoCloneEnabled) {
            return clone().registerTransformation(cls, transformation, isRequired);
        }
        // A null transformation throws before anything changes; a second call for the same class
        // replaces the earlier entry.
        Preconditions.checkNotNull(transformation);
        this.transformations.put(cls, transformation);
        int i2 = this.fieldFlags;
        this.isTransformationAllowed = true;
        // 67584 sets bits 2048 and 65536: transformations set and allowed. isScaleOnlyOrNoTransform
        // turns off here, and transformInternal turns it back on.
        this.fieldFlags = i2 | 67584;
        this.isScaleOnlyOrNoTransform = false;
        if (isRequired) {
            // 198656 is 67584 plus 131072; because it is ORed onto the earlier value i2, the
            // result equals the line above with bit 131072 added.
            this.fieldFlags = i2 | 198656;
            this.isTransformationRequired = true;
        }
        checkNotLocked();
        return this;
    }

    public final BaseRequestOptions setPriorityLow() {
        if (isAutoCloneEnabled) {
            return clone().setPriorityLow();
        }
        this.priority = Priority.LOW;
        this.fieldFlags |= 8;
        checkNotLocked();
        return this;
    }

    public final BaseRequestOptions setErrorId(int resourceId) {
        if (this.isAutoCloneEnabled) {
            return clone().setErrorId(resourceId);
        }
        this.errorId = resourceId;
        // Same exclusion as in apply: the id gets bit 32, and the drawable is dropped along with
        // bit 16 through -17.
        int i2 = this.fieldFlags | 32;
        this.errorPlaceholder = null;
        this.fieldFlags = i2 & -17;
        checkNotLocked();
        return this;
    }

    public final BaseRequestOptions transformInternal(DownsampleStrategy downsampleStrategy, BitmapTransformation bitmapTransformation, boolean isRequired) {
        BaseRequestOptions scaleTransform;
        // isRequired chooses scaleTransform, which marks the transformation required; otherwise it is
        // optional.
        if (isRequired) {
            scaleTransform = scaleTransform(downsampleStrategy, bitmapTransformation);
        } else {
            scaleTransform = optionalTransform(downsampleStrategy, bitmapTransformation);
        }
        // Set after the transform, which overrides the false written by registerTransformation; if
        // the chosen call cloned, the flag lands on the returned clone.
        scaleTransform.isScaleOnlyOrNoTransform = true;
        return scaleTransform;
    }

    public final BaseRequestOptions scaleTransform(DownsampleStrategy downsampleStrategy, BitmapTransformation bitmapTransformation) {
        if (isAutoCloneEnabled) {
            return clone().scaleTransform(downsampleStrategy, bitmapTransformation);
        }
        // The downsample strategy goes into options first, then the transformation is registered
        // as required; both steps act on this object, because the auto-clone case returned above.
        setOption(DownsampleStrategy.OPTION, downsampleStrategy);
        return transformWith(bitmapTransformation, true);
    }

    public final boolean isEquivalentTo(BaseRequestOptions baseRequestOptions) {
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, consistent with
        // floatToIntBits in hashCode. useAnimationPool, isScaleOnlyOrNoTransform and fieldFlags are
        // not compared.
        if (Float.compare(baseRequestOptions.sizeMultiplier, this.sizeMultiplier) == 0 && this.errorId == baseRequestOptions.errorId && Util.bothNullOrEqual(this.errorPlaceholder, baseRequestOptions.errorPlaceholder) && this.placeholderId == baseRequestOptions.placeholderId && Util.bothNullOrEqual(this.placeholderDrawable, baseRequestOptions.placeholderDrawable) && this.fallbackId == baseRequestOptions.fallbackId && Util.bothNullOrEqual(this.fallbackDrawable, baseRequestOptions.fallbackDrawable) && this.isCacheable == baseRequestOptions.isCacheable && this.overrideHeight == baseRequestOptions.overrideHeight && this.overrideWidth == baseRequestOptions.overrideWidth && this.isTransformationRequired == baseRequestOptions.isTransformationRequired && this.isTransformationAllowed == baseRequestOptions.isTransformationAllowed && this.useUnlimitedSourcePool == baseRequestOptions.useUnlimitedSourcePool && this.onlyRetrieveFromCache == baseRequestOptions.onlyRetrieveFromCache && this.diskCacheStrategy.equals(baseRequestOptions.diskCacheStrategy) && this.priority == baseRequestOptions.priority && this.options.equals(baseRequestOptions.options) && this.transformations.equals(baseRequestOptions.transformations) && this.resourceClass.equals(baseRequestOptions.resourceClass) && Util.bothNullOrEqual(this.signature, baseRequestOptions.signature) && Util.bothNullOrEqual(this.theme, baseRequestOptions.theme)) {
            return true;
        }
        return false;
    }

    public final BaseRequestOptions setOption(Option option, Object value) {
        if (this.isAutoCloneEnabled) {
            return clone().setOption(option, value);
        }
        // No fieldFlags bit is set here, because apply merges options on every call regardless of
        // flags.
        Preconditions.checkNotNull(option);
        this.options.set(option, value);
        checkNotLocked();
        return this;
    }

    public final BaseRequestOptions optionalTransform(DownsampleStrategy downsampleStrategy, BitmapTransformation bitmapTransformation) {
        if (this.isAutoCloneEnabled) {
            return clone().optionalTransform(downsampleStrategy, bitmapTransformation);
        }
        // Same as scaleTransform, except the transformation is registered as optional, so
        // isTransformationRequired and bit 131072 keep whatever values they already had.
        setOption(DownsampleStrategy.OPTION, downsampleStrategy);
        return transformWith(bitmapTransformation, false);
    }

    @Override
    public boolean equals(Object obj) {
        // Any BaseRequestOptions subclass passes this instanceof test; RequestOptions narrows it
        // to its own type.
        if (obj instanceof BaseRequestOptions) {
            return isEquivalentTo((BaseRequestOptions) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        float f = this.sizeMultiplier;
        // Seeds with sizeMultiplier's float bits and 17, then folds in each field, errorId
        // innermost and theme outermost, covering exactly the fields isEquivalentTo compares, so
        // equal options hash equally.
        int i = Util.hashCode(Float.floatToIntBits(f), 17);
        return Util.hashCode(this.theme, Util.hashCode(this.signature, Util.hashCode(this.resourceClass, Util.hashCode(this.transformations, Util.hashCode(this.options, Util.hashCode(this.priority, Util.hashCode(this.diskCacheStrategy, Util.hashCode(this.onlyRetrieveFromCache ? 1 : 0, Util.hashCode(this.useUnlimitedSourcePool ? 1 : 0, Util.hashCode(this.isTransformationAllowed ? 1 : 0, Util.hashCode(this.isTransformationRequired ? 1 : 0, Util.hashCode(this.overrideWidth, Util.hashCode(this.overrideHeight, Util.hashCode(this.isCacheable ? 1 : 0, Util.hashCode(this.fallbackDrawable, Util.hashCode(this.fallbackId, Util.hashCode(this.placeholderDrawable, Util.hashCode(this.placeholderId, Util.hashCode(this.errorPlaceholder, Util.hashCode(this.errorId, i))))))))))))))))))));
    }

    public final void checkNotLocked() {
        // Throws when locked is true; clone returns an unlocked copy that can be changed instead.
        if (this.locked) {
            throw new IllegalStateException("You cannot modify locked T, consider clone()");
        }
    }
}
