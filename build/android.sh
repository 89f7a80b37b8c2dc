#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. copies src/main/java, less the files named in build/excluded-sources.txt, to target/app-src;
#  2. unpacks each AAR (target/aars.txt), puts its classes into target/classes and fixes its res for aapt v1;
#  3. runs Debian's aapt on src/main/res and the AARs' res: R for the app, an R per library package,
#     target/resources.ap_ and Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/app-src $T/aar $T/classes/META-INF $T/generated-sources/r $T/r-txt $T/test-classes/com/android/tools

# 1. sources in the build
cat build/excluded-sources.txt | sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' -e 's|^/*|/|' > $T/excluded.txt
rsync -a --delete --delete-excluded --exclude-from=$T/excluded.txt src/main/java/ $T/app-src/

# 2. AARs
RES_ARGS=()
while IFS= read -r aar; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qqo "$j" -d $T/classes -x 'META-INF/*.kotlin_module' 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' || true
      rm -rf "$d/km"; mkdir -p "$d/km"
      unzip -qo -j "$j" 'META-INF/*.kotlin_module' -d "$d/km" 2>/dev/null || true
      for m in "$d"/km/*.kotlin_module; do
        if [ -f "$m" ]; then cp "$m" "$T/classes/META-INF/$name-$(basename "$j" .jar)-$(basename "$m")"; fi
      done
    done
    if [ -d "$d/res" ]; then
      # aapt v1 has no navigation type: graphs go to res/xml (Amplify's dev menu graph)
      for n in "$d"/res/navigation*; do
        if [ -d "$n" ]; then mkdir -p "$d/res/xml"; mv "$n"/* "$d/res/xml/"; rmdir "$n"; fi
      done
      { grep -rl '@navigation/' "$d/res" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g; s#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
      find "$d/res" \( -path '*/layout*/*.xml' -o -path '*/menu*/*.xml' -o -path '*/xml*/*.xml' -o -path '*/navigation*/*.xml' \) -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
  fi
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
done < <(tr ":" "\n" < $T/aars.txt)

# 3. resources and R
stamp=$T/resources.ap_
if [ ! -f $stamp ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml $T/aars.txt -newer $stamp 2>/dev/null | head -1)" ]; then
  ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
  rm -rf $T/generated-sources/r/*
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" \
    -I $FW -J $T/generated-sources/r --output-text-symbols $T/r-txt -F $stamp.tmp
  mv $stamp.tmp $stamp
  python3 build/library_r.py $T
fi
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$stamp
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.calvabex.droneapp
PROPS
