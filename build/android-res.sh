#!/bin/bash
# generate-sources step (exec-maven-plugin): unpacks the AARs that maven-dependency-plugin copied
# to $T/aar, puts their classes into $T/classes, links src/main/res with every AAR's res/ using
# Debian's aapt into one resource APK, writes R.java for the app's package and every other R
# package the code imports, and tells Robolectric where the resource APK is.
set -e
T=${1:-target}
APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
# R packages the code imports beside the app's own and the AARs'
EXTRA=":com.qqc.kangeqiu:com.renleria.base:com.adsdk.xad:com.dueeeke.videoplayer:io.rong.imkit"
for f in $T/aar/*.aar; do n=${f%.aar}; [ -d $n ] || { mkdir -p $n; unzip -qo $f -d $n; }; done
mkdir -p $T/classes $T/generated-sources/r $T/res-apk
S=""; P=""
for d in $T/aar/*/; do
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/*' 2>/dev/null || true
  [ -d $d/res ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/res-apk/resources.ap_ --extra-packages "${P#:}$EXTRA"
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/res-apk/resources.ap_
android_custom_package=$APP
EOT
