#!/usr/bin/env bash
# Links the app's resources with every AAR's (Debian's aapt2), generates R, puts the AARs' classes
# on the class path, builds the stand-in native libraries of stubs/jni and points Robolectric at it all.
set -eu
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
mkdir -p $T/classes $T/test-classes/com/android/tools $T/res $T/generated-sources/r $T/jni
rm -f $T/res/*.zip
packages=androidx.databinding.library
for file in $T/aars/*.aar; do
  name=$(basename "$file" .aar)
  aar=$T/aars/$name
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  case $name in monitor|espresso-idling-resource) out=$T/test-libs ;; *) out=$T/classes ;; esac
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -x 'META-INF/*' -d $out
  if [ -d "$aar/res" ] && [ "$out" = $T/classes ]; then
    aapt2 compile --dir "$aar/res" -o $T/res/lib-$name.zip
    if [ -s "$aar/R.txt" ]; then
      packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    fi
  fi
done
aapt2 compile --dir src/main/res -o $T/res/app.zip
# The ids the code holds as numbers (app/drawable/DrawableIds, FilterIds) keep their values.
for f in drawable:DrawableIds raw:FilterIds; do
  sed -n 's/.*int \([A-Za-z0-9_]*\) = \([0-9]*\);.*/\1 \2/p' src/main/java/app/drawable/${f#*:}.java |
    while read -r name id; do printf 'com.zalmera.emojibackground:%s/%s = 0x%08x\n' "${f%%:*}" "$name" "$id"; done
done > $T/res/stable-ids.txt
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -o $T/app.ap_ -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --java $T/generated-sources/r --auto-add-overlay \
  --extra-packages $packages "${assets[@]}" --stable-ids $T/res/stable-ids.txt \
  $T/res/lib-*.zip -R $T/res/app.zip
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zalmera.emojibackground
PROPS
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
for c in stubs/jni/*.c; do
  [ -f "$c" ] || continue
  gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o $T/jni/lib$(basename "$c" .c).so "$c"
done
