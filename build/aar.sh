#!/usr/bin/env bash
# Maven runs this at generate-sources (pom.xml, exec-maven-plugin). Arguments: the target folder, then
# the pom's exclude list (paths below src/main/java, separated by white space).
# 1. mirrors src/main/java into target/src-main without the excluded files (both compilers read the mirror);
# 2. unpacks every AAR's classes.jar and libs/*.jar into target/classes (test AARs into target/test-classes);
# 3. runs Debian's aapt over the manifest, src/main/res and every AAR's res/, writing R.java (also for each
#    AAR package whose bytecode uses its own R) and target/resources.ap_ for Robolectric;
# 4. writes com/android/tools/test_config.properties into target/test-classes.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$1
shift
excluded="$*"

rm -rf "$target/src-main"
cp -r "$base/src/main/java" "$target/src-main"
for f in $excluded; do
    rm -f "$target/src-main/$f"
done

mkdir -p "$target/classes" "$target/test-classes" "$target/aar-unpacked" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar-unpacked/$name"
    case "$name" in androidx.test.*) out="$target/test-classes" ;; *) out="$target/classes" ;; esac
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ "$out" = "$target/classes" ]; then
        res_args+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -ac "${pkg//.//}/R\\$" >/dev/null; then
        packages+=("$pkg")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    ${extra:+--extra-packages "$extra"} \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_custom_package=com.valnodor
EOF
