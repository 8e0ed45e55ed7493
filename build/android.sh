#!/usr/bin/env bash
# Android side of the Maven build (exec-maven-plugin, generate-sources):
# unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes in target/classes,
# compiles src/main/res with the AARs' resources through aapt into R classes and the resource APK that
# Robolectric loads (target/resources.ap_, named in com/android/tools/test_config.properties).
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
aars=$target/aar
mkdir -p "$target/classes" "$gen"

if [ ! -e "$aars/.unpacked" ]; then
    for aar in "$aars"/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    done
    # rxlifecycle-components 1.0 is built on the support library: point it at androidx
    rx=$(ls -d "$aars"/rxlifecycle-components-*/)
    cat > "$target/jarjar/rules.txt" <<'RULES'
rule android.support.v4.app.DialogFragment androidx.fragment.app.DialogFragment
rule android.support.v4.app.Fragment androidx.fragment.app.Fragment
rule android.support.v4.app.FragmentActivity androidx.fragment.app.FragmentActivity
rule android.support.v7.app.AppCompatActivity androidx.appcompat.app.AppCompatActivity
rule android.support.v7.app.AppCompatDialogFragment androidx.appcompat.app.AppCompatDialogFragment
rule android.support.annotation.** androidx.annotation.@1
RULES
    java -cp "$target/jarjar/*" org.pantsbuild.jarjar.Main process "$target/jarjar/rules.txt" \
        "$rx/classes.jar" "$rx/classes-androidx.jar"
    mv "$rx/classes-androidx.jar" "$rx/classes.jar"
    for dir in "$aars"/*/; do
        for jar in "$dir"classes.jar "$dir"libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
        done
        # aapt 10 does not read some newer resource syntax: rewrite a copy
        if [ -d "$dir/res" ]; then
            cp -r "$dir/res" "$dir/res-aapt"
            find "$dir/res-aapt" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
                s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
                s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;
                s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g;
                s/<dimen name="([^"]*)">([^<]*%)<\/dimen>/<item type="dimen" name="$1">$2<\/item>/g;
                s/name="android:lStar"/name="android_lStar"/g' {} +
            find "$dir/res-aapt" -type f -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
        fi
    done
    # one declaration of the attribute that stands for android:lStar (API 31)
    mkdir -p "$aars/lstar/res-aapt/values"
    echo '<resources><attr name="android_lStar" format="float"/></resources>' > "$aars/lstar/res-aapt/values/attrs.xml"
    for aar in "$target"/aar-test/*.aar; do
        unzip -q -o -p "$aar" classes.jar > "$(echo "${aar%.aar}" | sed 's/-[0-9][^-]*$//').jar"
    done
    touch "$aars/.unpacked"
fi

libres=()
for dir in "$aars"/*/res-aapt; do
    [ -n "$(ls "$dir")" ] && libres+=(-S "$dir")
done
rm -rf "$gen" "$target/r-txt" && mkdir -p "$gen" "$target/r-txt"
aapt package -f -m --auto-add-overlay --no-version-vectors --max-res-version 30 \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${libres[@]}" \
    -I "$framework" -J "$gen" --output-text-symbols "$target/r-txt" -F "$target/resources.ap_"

# each library package gets its R with the application's final ids
for dir in "$aars"/*/; do
    [ -s "$dir/R.txt" ] || continue
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    cat "$dir/R.txt" >> "$target/r-txt/$pkg.txt"
done
for txt in "$target"/r-txt/*.txt; do
    pkg=$(basename "$txt" .txt)
    [ "$pkg" = R ] && continue
    out=$gen/${pkg//.//}/R.java
    mkdir -p "$(dirname "$out")"
    sort -u -k2,2 -k3,3 "$txt" | awk -v pkg="$pkg" '
        FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); value[$2 " " $3] = v; next }
        FNR == 1 { print "package " pkg ";\n\npublic final class R {" }
        !(($2 " " $3) in value) { next }
        $2 != type { if (type != "") print "  }"; type = $2; print "  public static final class " type " {" }
        { print "    public static final " $1 " " $3 " = " value[$2 " " $3] ";" }
        END { if (type != "") print "  }"; print "}" }' "$target/r-txt/R.txt" - > "$out"
done

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.norretix.waitcall
PROPS
