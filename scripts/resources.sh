#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class paths, and runs one aapt over the app's res and every AAR's res.
# It makes the R classes of com.fenmetra, com.fenmetra.common, com.fenmetra.featuremanager and each
# library package, the resource apk Robolectric reads, and Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
mkdir -p "$target/classes" "$target/test-classes" "$target/aar" "$target/generated-sources/r" \
    "$target/test-config/com/android/tools"

res_dirs=()
packages="com.fenmetra.common:com.fenmetra.featuremanager"
for scope in main test; do
    out="$target/classes"
    [ "$scope" = test ] && out="$target/test-classes"
    for aar in "$target/aars/$scope"/*.aar; do
        name=$(basename "$aar" .aar)
        # A test-scope AAR that main has too is already on the main class path.
        [ "$scope" = test ] && [ -f "$target/aars/main/$name.aar" ] && continue
        dir="$target/aar/$name"
        if [ ! -f "$dir/.done" ]; then
            rm -rf "$dir" && mkdir -p "$dir"
            # AARs still compiled against android.support are jetified first.
            unzip -p "$aar" classes.jar > "$target/aar/classes.tmp"
            if unzip -p "$target/aar/classes.tmp" '*.class' | grep -ac 'android/support/' > /dev/null; then
                java -cp "$target/jetifier/*" "$base/scripts/Jetify.java" "$aar" "$target/aar/$name-jetified.aar"
                aar="$target/aar/$name-jetified.aar"
            fi
            (cd "$dir" && jar xf "$aar")
            for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
                [ -f "$jar" ] && (cd "$out" && jar xf "$jar")
            done
            touch "$dir/.done"
        fi
        [ "$scope" = test ] && continue
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_dirs+=(-S "$dir/res")
        fi
        if [ -s "$dir/R.txt" ]; then
            pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
            packages="$packages:$pkg"
        fi
    done
done

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_dirs[@]}" \
    --extra-packages "$packages" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"

cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.fenmetra
PROPS
