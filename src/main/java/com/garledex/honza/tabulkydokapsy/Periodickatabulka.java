/*
 * Shows a periodic-table screen and turns each tap into the launch of another activity. A tap on
 * an element cell opens prveksous, and the back action opens MainActivity. onCreate only inflates
 * activity_periodickatabulka, and the class keeps no field state, so every handler is independent
 * and can run in any order. Each element handler builds an explicit Intent to prveksous and starts
 * it. That Intent carries one String extra under the key "Uniqid", whose value is a short symbol
 * such as "H", "Fe" or "Uuo". The receiving screen therefore learns which cell was chosen only
 * from that one string.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.garledex.honza.tabulkydokapsy.ui.activities.MainActivity;

/**
 * Holds no fields, so nothing is carried between taps or across recreation beyond what the
 * framework restores for its views. Every method below is public, returns void and takes exactly
 * one View, which is the shape Android needs for handlers named in a layout's android:onClick
 * attribute. Such handlers are looked up by name at click time, so renaming one or changing its
 * signature fails at runtime, not at compile time.
 */
public class Periodickatabulka extends AppCompatActivity {

    /**
     * Calls the superclass first, which the Activity lifecycle requires, and only then inflates
     * the layout. Any view lookups added later have to come after setContentView, or findViewById
     * returns null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_periodickatabulka);


    }
    /**
     * Starts MainActivity with a plain explicit Intent and never calls finish(). Under the default
     * launch mode a fresh MainActivity is pushed on top and this screen stays beneath it in the
     * back stack, so system back from there returns here. The view argument is ignored, as in
     * every handler in this class.
     */
    public void BackClick(View view) {
        Intent backIntent = new Intent(this, MainActivity.class);
        startActivity(backIntent);
    }
    /**
     * Here the method name and the value it sends differ: Hclick sends "H". In every later handler
     * they are the same string, e.g. Fe sends "Fe", so a layout binding for this cell has to name
     * Hclick.
     */
    public void Hclick(View view) {
        // An empty Intent followed by setClass gives the same explicit-component Intent that new
        // Intent(this, MainActivity.class) gives in BackClick. Because the component is named
        // directly, no intent filter is consulted.
        Intent elementintent = new Intent();
        // Periodickatabulka.this is the same object as plain this here, since the call is not
        // inside an inner or anonymous class. It supplies the Context whose package, together with
        // prveksous, names the component to start.
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        // The extra key is matched exactly and case-sensitively by whatever reads it, so "Uniqid"
        // has to be spelled identically in every handler. The value is a String, so a reader must
        // use getStringExtra; a getter for another type would get its default instead.
        elementintent.putExtra("Uniqid", "H");
        // The call comes from an Activity context, so no FLAG_ACTIVITY_NEW_TASK is needed. Under
        // the default launch mode each tap starts another prveksous instance on top of this
        // screen.
        startActivity(elementintent);
    }
    /**
     * From here on, every handler repeats the same four steps and differs only in its string
     * literal. Changing the target class, the extra key or the Intent flags therefore means
     * editing each of these methods in the same way.
     */
    public void He(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "He");
        startActivity(elementintent);
    }
    /**
     * Handlers are declared row by row in the table's reading order. Declaration order has no
     * runtime effect, since each handler is found by name, but it keeps a given symbol easy to
     * locate.
     */
    public void Li(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Li");
        startActivity(elementintent);
    }
    public void Be(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Be");
        startActivity(elementintent);
    }
    public void B(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "B");
        startActivity(elementintent);
    }
    public void C(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "C");
        startActivity(elementintent);
    }
    public void N(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "N");
        startActivity(elementintent);
    }
    public void O(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "O");
        startActivity(elementintent);
    }
    public void F(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "F");
        startActivity(elementintent);
    }
    public void Ne(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Ne");
        startActivity(elementintent);
    }
    /**
     * Java rejects two methods with the same name and parameters, so method names cannot repeat.
     * The sent value, however, is a separate literal, and checking that it matches the method name
     * is the only thing that keeps two cells from sending the same value.
     */
    public void Na(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Na");
        startActivity(elementintent);
    }
    public void Mg(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Mg");
        startActivity(elementintent);
    }
    public void Al(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Al");
        startActivity(elementintent);
    }
    public void Si(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Si");
        startActivity(elementintent);
    }
    public void P(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "P");
        startActivity(elementintent);
    }
    public void S(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "S");
        startActivity(elementintent);
    }
    public void Cl(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Cl");
        startActivity(elementintent);
    }
    public void Ar(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Ar");
        startActivity(elementintent);
    }
    public void K(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "K");
        startActivity(elementintent);
    }
    public void Ca(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Ca");
        startActivity(elementintent);
    }
    public void Sc(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Sc");
        startActivity(elementintent);
    }
    public void Ti(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Ti");
        startActivity(elementintent);
    }
    public void V(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "V");
        startActivity(elementintent);
    }
    public void Cr(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Cr");
        startActivity(elementintent);
    }
    public void Mn(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Mn");
        startActivity(elementintent);
    }
    /**
     * Tracing one tap: a view bound to Fe produces an Intent whose component is prveksous and
     * whose extras hold exactly one entry, Uniqid = "Fe". No index, position or display name
     * travels with it.
     */
    public void Fe(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Fe");
        startActivity(elementintent);
    }
    public void Co(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Co");
        startActivity(elementintent);
    }
    public void Ni(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Ni");
        startActivity(elementintent);
    }
    public void Cu(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Cu");
        startActivity(elementintent);
    }
    public void Zn(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Zn");
        startActivity(elementintent);
    }
    public void Ga(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Ga");
        startActivity(elementintent);
    }
    public void Ge(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Ge");
        startActivity(elementintent);
    }
    public void As(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "As");
        startActivity(elementintent);
    }
    public void Se(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Se");
        startActivity(elementintent);
    }
    public void Br(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Br");
        startActivity(elementintent);
    }
    public void Kr(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Kr");
        startActivity(elementintent);
    }
    public void Rb(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Rb");
        startActivity(elementintent);
    }
    public void Sr(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Sr");
        startActivity(elementintent);
    }
    public void Y(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Y");
        startActivity(elementintent);
    }
    public void Zr(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Zr");
        startActivity(elementintent);
    }
    public void Nb(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Nb");
        startActivity(elementintent);
    }
    public void Mo(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Mo");
        startActivity(elementintent);
    }
    public void Ru(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Ru");
        startActivity(elementintent);
    }
    public void Rh(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Rh");
        startActivity(elementintent);
    }
    public void Pd(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Pd");
        startActivity(elementintent);
    }
    public void Ag(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Ag");
        startActivity(elementintent);
    }
    public void Cd(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Cd");
        startActivity(elementintent);
    }
    public void In(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "In");
        startActivity(elementintent);
    }
    public void Sn(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Sn");
        startActivity(elementintent);
    }
    public void Sb(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Sb");
        startActivity(elementintent);
    }
    public void Te(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Te");
        startActivity(elementintent);
    }
    public void I(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "I");
        startActivity(elementintent);
    }
    public void Xe(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Xe");
        startActivity(elementintent);
    }
    public void Cs(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Cs");
        startActivity(elementintent);
    }
    public void Ba(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Ba");
        startActivity(elementintent);
    }
    /**
     * The next handler after La is Hf, and later Ac is followed by Rf. Each of these handlers
     * sends only its own literal, so none of the handlers carries any position in the table.
     */
    public void La(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "La");
        startActivity(elementintent);
    }
    public void Hf(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Hf");
        startActivity(elementintent);
    }
    public void Ta(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Ta");
        startActivity(elementintent);
    }
    public void W(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "W");
        startActivity(elementintent);
    }
    public void Re(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Re");
        startActivity(elementintent);
    }
    public void Os(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Os");
        startActivity(elementintent);
    }
    public void Ir(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Ir");
        startActivity(elementintent);
    }
    public void Pt(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Pt");
        startActivity(elementintent);
    }
    public void Au(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Au");
        startActivity(elementintent);
    }
    public void Hg(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Hg");
        startActivity(elementintent);
    }
    public void Tl(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Tl");
        startActivity(elementintent);
    }
    public void Pb(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Pb");
        startActivity(elementintent);
    }
    public void Bi(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Bi");
        startActivity(elementintent);
    }
    public void Po(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Po");
        startActivity(elementintent);
    }
    public void At(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "At");
        startActivity(elementintent);
    }
    public void Rn(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Rn");
        startActivity(elementintent);
    }
    public void Fr(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Fr");
        startActivity(elementintent);
    }
    public void Ra(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Ra");
        startActivity(elementintent);
    }
    public void Ac(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Ac");
        startActivity(elementintent);
    }
    public void Rf(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Rf");
        startActivity(elementintent);
    }
    public void Sg(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Sg");
        startActivity(elementintent);
    }
    public void Hs(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Hs");
        startActivity(elementintent);
    }
    public void Mt(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Mt");
        startActivity(elementintent);
    }
    public void Ds(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Ds");
        startActivity(elementintent);
    }
    public void Rg(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Rg");
        startActivity(elementintent);
    }
    /**
     * From here the values are three letters long, e.g. "Uub", "Uut" and "Uuo". Across this class
     * the extra ranges from one to three characters, and any reader must accept every length in
     * that range.
     */
    public void Uub(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Uub");
        startActivity(elementintent);
    }
    public void Uut(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Uut");
        startActivity(elementintent);
    }
    public void Uuq(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Uuq");
        startActivity(elementintent);
    }
    public void Uup(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Uup");
        startActivity(elementintent);
    }
    public void Uuh(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Uuh");
        startActivity(elementintent);
    }
    public void Uus(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Uus");
        startActivity(elementintent);
    }
    /**
     * Last handler. The class overrides neither onBackPressed nor onSaveInstanceState, so the
     * system back key simply finishes this screen, while BackClick launches MainActivity anew on
     * top of it.
     */
    public void Uuo(View view) {
        Intent elementintent = new Intent();
        elementintent.setClass(Periodickatabulka.this, prveksous.class);
        elementintent.putExtra("Uniqid", "Uuo");
        startActivity(elementintent);
    }
}
