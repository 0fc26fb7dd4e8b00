#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run at generate-sources, see pom.xml):
# unpacks the AARs that maven-dependency-plugin copied to target/aars (their classes go to
# target/classes, so they are on the compile and test class paths), jetifies MaterialEditText,
# links the app's resources with Debian's aapt (R.java for the app and each library package, the
# resource package and Robolectric's test_config.properties), and builds the native library
# api-keys from src/main/native/api-keys.conf.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/native $T/test-classes/com/android/tools

res_dirs=()
packages=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        jar=$dir/classes.jar
        if [ "$name" = "library-2.1.4" ]; then
            python3 build/jetify.py "$jar" "$dir/classes-jetified.jar" && jar=$dir/classes-jetified.jar
        fi
        for j in "$jar" "$dir"/libs/*.jar; do
            [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x "META-INF/*" 2>&1 | { grep -v "excluded filename not matched" || true; }
        done
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=(-S "$dir/res")
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        # androidx.cardview's R is first-commit code; its ids are pinned in res/values/public.xml.
        [ "$package" != "androidx.cardview" ] && packages+=("$package")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
    -I $FRAMEWORK -F $T/app.ap_ -J $T/generated-sources/r --extra-packages "$extra"

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.pelmerex.paywow.verifier
PROPS

# The native library: one #define per setting of api-keys.conf.
sed -n 's/^\([A-Z0-9_]*\)=\(.*\)$/#define \1 "\2"/p' src/main/native/api-keys.conf > $T/native/api-keys.h
JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" -I$T/native \
    src/main/native/api-keys.c -o $T/native/libapi-keys.so
