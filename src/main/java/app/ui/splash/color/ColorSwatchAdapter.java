package app.ui.splash.color;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.k;
import b.b.k.n;

import c.b.a.g;
import c.b.a.h;

import app.drawable.ColorResources;
import app.drawable.LayoutIds;
import app.editor.binding.ColorItemBaseBinding;

public class ColorSwatchAdapter extends RecyclerView.Adapter {
    public SplashColorListener listener;
    public int selectedIndex = -1;
    public Context context;

    public String[] colors = new String[]{"#ffffff", "#FF0000", "#FF4500", "#FFA500", "#FFFF00", "#7CFC00", "#228B22", "#00FA9A", "#20B2AA", "#40E0D0", "#7FFFD4", "#1E90FF", "#0000CD", "#4169E1", "#8A2BE2", "#9400D3", "#FF00FF", "#C71585", "#D2691E", "#BC8F8F"};

    public class SwatchViewHolder extends RecyclerView.ViewHolder {
        public ColorItemBaseBinding binding;


        public SwatchViewHolder(ColorItemBaseBinding binding) {
            super(binding.f);
            this.binding = binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwatchViewHolder((ColorItemBaseBinding) b.l.f_2.a(LayoutInflater.from(parent.getContext()), LayoutIds.layout_splash_color_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SwatchViewHolder holder = (SwatchViewHolder) viewHolder;
        // The first swatch opens the colour wheel instead of a fixed colour
        if (position == 0) {
            holder.binding.colorWheelView.setVisibility(View.VISIBLE);
            holder.binding.colorItemView.setColorFilter(null);
        } else {
            holder.binding.colorWheelView.setVisibility(View.INVISIBLE);
            holder.binding.colorItemView.setColorFilter(Color.parseColor(colors[position]), PorterDuff.Mode.SRC_IN);
        }

        holder.itemView.setOnClickListener(view -> {

            if (position == 0) {
                c.b.a.j.c_2 builder = new c.b.a.j.c_2(context);
                String dialogTitle = "Select Hair Color";
                builder.a.a.mTitle = dialogTitle;
                if (selectedIndex > 0) {
                    builder.p[0] = Color.parseColor(colors[selectedIndex]);
                }

                c.b.a.k.c_2 renderer = n.i.a(c.b.a.c_2.c_3.CIRCLE);
                builder.c_4.setRenderer(renderer);
                builder.c_4.setDensity(12);

                builder.c_4.a(new EmptyColorListener(this));
                AlertController.AlertParams dialogParams = builder.a.a;
                dialogParams.mPositiveButtonText = "Choose";
                dialogParams.mPositiveButtonListener = new c.b.a.j.b_2(builder, new HexColorListener(this));
                dialogParams.mNegativeButtonText = "Cancel";
                dialogParams.mNegativeButtonListener = new CancelClickListener(this);

                Context context1 = builder.a.b();
                builder.c_4.a(builder.p, builder.b(builder.p).intValue());
                builder.c_4.setShowBorder(builder.j);

                if (builder.h) {
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-1, c.b.a.j.c_2.a(context1, c.b.a.f_2.default_slider_height));
                    builder.d = new c.b.a.l.c_2(context1);
                    builder.d.setLayoutParams(params1);
                    builder.b.addView(builder.d);
                    builder.c_4.setLightnessSlider(builder.d);
                    builder.d.setColor(builder.a(builder.p));
                    builder.d.setShowBorder(builder.j);
                }

                if (builder.i) {
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-1, c.b.a.j.c_2.a(context1, c.b.a.f_2.default_slider_height));
                    builder.e = new c.b.a.l.b_2(context1);
                    builder.e.setLayoutParams(params2);
                    builder.b.addView(builder.e);
                    builder.c_4.setAlphaSlider(builder.e);
                    builder.e.setColor(builder.a(builder.p));
                    builder.e.setShowBorder(builder.j);
                }

                if (builder.k) {
                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-2, -2);
                    builder.f = (EditText) View.inflate(context1, h.color_edit, null);
                    builder.f.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                    builder.f.setSingleLine();
                    builder.f.setVisibility(8);
                    int maxLength = builder.i ? 9 : 7;
                    builder.f.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                    builder.b.addView(builder.f, params3);
                    builder.f.setText(n.i.a(builder.a(builder.p), builder.i));
                    builder.c_4.setColorEdit(builder.f);
                }

                if (builder.l) {
                    builder.g = (LinearLayout) View.inflate(context1, h.color_preview, null);
                    builder.g.setVisibility(8);
                    builder.b.addView(builder.g);
                    if (builder.p.length != 0) {
                        for (int i = 0; i < builder.p.length && i < builder.m; i++) {
                            if (builder.p[i] != null) {
                                LinearLayout colorView = (LinearLayout) View.inflate(context1, h.color_selector, null);
                                ((ImageView) colorView.findViewById(g.image_preview)).setImageDrawable(new ColorDrawable(builder.p[i].intValue()));
                                builder.g.addView(colorView);
                            } else {
                                break;
                            }
                        }
                    } else {
                        ((ImageView) View.inflate(context1, h.color_selector, null)).setImageDrawable(new ColorDrawable(Color.WHITE));
                    }
                    builder.g.setVisibility(0);
                    builder.c_4.a(builder.g, builder.b(builder.p));
                }
                k dialog = builder.a.a();
                dialog.setTitle(Html.fromHtml("<font color='#FFFFFF'>"+ dialogTitle + "</font>"));
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(ColorResources.editor_backgroundColor)));

            } else {
                selectedIndex = position;
                listener.onColorSelected(colors[position]);
            }
            notifyDataSetChanged();
        });
        holder.setIsRecyclable(false);
        if (selectedIndex == position) {
            holder.binding.selectionView.setVisibility(View.VISIBLE);
        } else {
            holder.binding.selectionView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return this.colors.length;
    }

    public ColorSwatchAdapter(Context context, FrameLayout layout) {
        this.listener = (SplashColorListener) layout;
        this.context = context;
    }
}
