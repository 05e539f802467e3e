#!/usr/bin/env bash
# Run by Maven at generate-sources, after the AARs are copied to target/aar: unpacks each AAR,
# puts its classes on the class path (test-only ones on the test class path) and makes the app's
# R.java and the resources apk for Robolectric with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf generated-sources/r && mkdir -p generated-sources/r classes test-classes
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf ../"$(basename "$aar")")
  case $(basename "$dir") in monitor|espresso-idling-resource) out=test-classes ;; *) out=classes ;; esac
  (cd "$out" && jar xf ../"$dir"/classes.jar)
done
# The app's res first, each library before those it depends on.
res=(-S ../src/main/res)
for lib in material appcompat appcompat-resources viewpager2 recyclerview coordinatorlayout transition \
  cardview play-services-ads play-services-ads-lite play-services-basement browser core; do
  res+=(-S aar/$lib/res)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.apk \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.coordinatorlayout:com.google.android.material:androidx.recyclerview:androidx.transition:androidx.viewpager2:com.google.android.gms.ads:com.google.android.gms.ads.impl:com.google.android.gms.common:androidx.browser
